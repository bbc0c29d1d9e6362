// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the base filter of the
// image processing chain. It keeps its input texture and hands it on to its targets unchanged; it
// draws nothing.
package project.android.imageprocessing.filter;

import com.cm.beauty.callback.TextureListener;
import com.cm.beauty.texture.TextureInfo;

import java.util.ArrayList;
import java.util.List;

public class BasicFilter implements TextureInfo, TextureListener {
    protected final Object listLock = new Object();
    protected final List<TextureListener> targets = new ArrayList<>();
    public int texture_in;

    public void addTarget(TextureListener target) {
        synchronized (listLock) {
            if (!targets.contains(target)) {
                targets.add(target);
            }
        }
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    @Override
    public void newTextureReady(int texture, TextureInfo source, boolean newFrame) {
        texture_in = texture;
        drawFrame();
    }

    public void drawFrame() {
        synchronized (listLock) {
            for (TextureListener target : targets) {
                target.newTextureReady(texture_in, this, true);
            }
        }
    }

    public void destroy() {
        synchronized (listLock) {
            targets.clear();
        }
        texture_in = 0;
    }
}
