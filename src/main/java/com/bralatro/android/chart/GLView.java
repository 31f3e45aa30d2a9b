/*
 * Base for an OpenGL surface view that is its own renderer: the GL thread calls onDrawFrame, which
 * either clears to opaque black in hidden mode or calls the subclass's render with the viewport
 * size saved by onSurfaceChanged. Each frame then posts post_render to the handler, so subclasses
 * get a follow-up step off the GL thread; disposeView drops any queued post_render.
 */
package com.bralatro.android.chart;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLView extends GLSurfaceView implements GLSurfaceView.Renderer
{
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
     * view, and post_render runs there.
     */
    Handler handler = new Handler();
    protected int currentViewPortWidth;
    protected int currentViewPortHeight;

    protected boolean isHiddenMode = false;

    protected GLView(Context context)
    {
        super(context);

        // With this flag GLSurfaceView checks for a GL error after each GL call and throws if one
        // is found.
        this.setDebugFlags(DEBUG_CHECK_GL_ERROR);
        this.setRenderer(this);
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        if (this.isHiddenMode)
        {
            gl.glClearColor(0, 0, 0, 1);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
            gl.glFlush();
        }
        else
        {
            this.render(this.currentViewPortWidth, this.currentViewPortHeight);
        }

        // Posted after every frame, hidden or not, so post_render keeps running while the view is
        // hidden.
        this.handler.post(this.postRenderRunnable);
    }

    Runnable postRenderRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            post_render();
        }
    };

    protected abstract void render(int width, int height);

    protected abstract void post_render();

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        this.currentViewPortWidth = width;
        this.currentViewPortHeight = height;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        System.out.println("GL SURFACE CREATED!!");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        super.surfaceDestroyed(holder);
        System.out.println("GL SURFACE DESTROYED!!");
    }

    public void disposeView()
    {
        // Only removes a post_render that is still queued; frames drawn later will post it again.
        this.handler.removeCallbacks(this.postRenderRunnable);
    }

    public boolean isHiddenMode()
    {
        return this.isHiddenMode;
    }

    public void setIsHiddenMode(boolean isHiddenMode)
    {
        this.isHiddenMode = isHiddenMode;
    }
}
