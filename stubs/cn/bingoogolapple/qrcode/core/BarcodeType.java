// Stand-in for BGAQRCode-Android's BarcodeType: which codes a QRCodeView decodes.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ONE_DIMENSION
}
