// Stand-in for Matisse's SelectionSpec (com.zhihu.matisse): the choices of the picker being opened.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public float thumbnailScale;
    public ImageEngine imageEngine;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        // Matisse's reset sets its own default theme style here; this stub uses zero.
        themeId = 0;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        countable = false;
        maxSelectable = 1;
        capture = false;
        captureStrategy = null;
        thumbnailScale = 0.5f;
        // Null in this stub, whereas Matisse's reset puts in a Glide-based engine by default.
        imageEngine = null;
    }
}
