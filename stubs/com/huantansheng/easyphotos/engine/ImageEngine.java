package com.huantansheng.easyphotos.engine;

/**
 * Stands in for EasyPhotos' ImageEngine (com.huantansheng.easyphotos.engine): what the album draws
 * its thumbnails with. The stand-in's album is the system picker, which draws its own, so the
 * engine is only handed over.
 */
public interface ImageEngine {
}
