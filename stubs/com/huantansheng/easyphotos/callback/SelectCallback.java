package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Stands in for EasyPhotos' SelectCallback (com.huantansheng.easyphotos.callback): receives what
 * was picked or taken, as photos and as their paths. Not called when the user cancels.
 */
public abstract class SelectCallback {

    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);
}
