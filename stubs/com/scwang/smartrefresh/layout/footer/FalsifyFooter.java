// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): an empty footer that only
// lets the content be pulled up and spring back; it loads nothing by itself.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class FalsifyFooter extends View implements RefreshFooter {

    public FalsifyFooter(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
