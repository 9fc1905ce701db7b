package com.obterel.compiler.widget.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * ImageRequestManager 保存的默认请求选项
 */
public final class ImageRequestOptions extends RequestOptions {
}
