// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): a group of filters in one
// line, closed by an end filter. The texture it gets goes through each filter in turn and then on
// to the group's targets; each frame's detection result goes to the filters that take one.
package com.galravan.camera.mask;

import com.cm.beauty.texture.TextureInfo;
import com.galravan.camera.cv.CMCVInfo;
import com.galravan.camera.cv.FaceDetectInterface;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

public class FaceDetectSingleLineGroup extends BasicFilter implements FaceDetectInterface {
    protected final List<BasicFilter> filters;

    public FaceDetectSingleLineGroup(List<BasicFilter> filters) {
        this.filters = new ArrayList<>(filters);
    }

    public void addEndFilter(BasicFilter endFilter) {
        filters.add(endFilter);
    }

    @Override
    public void newTextureReady(int texture, TextureInfo source, boolean newFrame) {
        for (BasicFilter filter : filters) {
            filter.newTextureReady(texture, source, newFrame);
        }
        super.newTextureReady(texture, source, newFrame);
    }

    @Override
    public void setMMCVInfo(CMCVInfo cmcvInfo) {
        for (BasicFilter filter : filters) {
            if (filter instanceof FaceDetectInterface) {
                ((FaceDetectInterface) filter).setMMCVInfo(cmcvInfo);
            }
        }
    }

    @Override
    public void destroy() {
        for (BasicFilter filter : filters) {
            filter.destroy();
        }
        super.destroy();
    }
}
