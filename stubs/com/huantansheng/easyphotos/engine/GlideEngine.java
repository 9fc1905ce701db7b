package com.huantansheng.easyphotos.engine;

/**
 * Stands in for the Glide-backed ImageEngine that the app hands to EasyPhotos
 * (com.huantansheng.easyphotos.engine): one shared instance.
 */
public class GlideEngine implements ImageEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}
