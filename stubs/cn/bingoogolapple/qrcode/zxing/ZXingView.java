// Stand-in for BGAQRCode-Android's ZXingView (the QRCodeView that decodes with ZXing). No decoder
// runs here: results come only through QRCodeView.onScanResult.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.util.Map;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Which codes to decode; with no decoder here, every result given is passed on.
     */
    public void setType(BarcodeType barcodeType, Map<?, ?> hintMap) {
    }
}
