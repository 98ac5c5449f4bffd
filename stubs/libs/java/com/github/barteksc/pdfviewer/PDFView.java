// Stand-in for AndroidPdfViewer (barteksc): the PDF page view (com.github.barteksc.pdfviewer.PDFView), drawn with android.graphics.pdf.PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of a PDF file one under the other, each fitted to the view's width. Pages are
 * drawn when they come near the screen and dropped again when they leave it; scrolling to another
 * page reports it to the page change listener.
 */
public class PDFView extends ScrollView {
    private static final String TAG = "PDFView";

    private final LinearLayout pagesLayout;
    private final List<ImageView> pageViews = new ArrayList<>();
    private final int pageGap;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int[] pageWidths = new int[0];
    private int[] pageHeights = new int[0];
    private int[] shownHeights = new int[0];
    private Bitmap[] bitmaps = new Bitmap[0];
    private int layoutWidth;
    private boolean swipeEnabled = true;
    private OnPageChangeListener pageChangeListener;
    private OnRenderListener renderListener;
    private boolean initiallyRendered;
    private int pendingPage = -1;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageGap = (int) (4 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        addView(pagesLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageViews.size();
    }

    /** Scrolls to the top of the given zero-based page and reports it. */
    public void jumpTo(int page) {
        if (pageViews.isEmpty()) {
            return;
        }
        page = Math.max(0, Math.min(page, pageViews.size() - 1));
        reportPage(page);
        if (layoutWidth == 0 || isLayoutRequested()) {
            pendingPage = page;
        } else {
            scrollTo(0, pageTop(page));
        }
    }

    /** Fits the pages to the view's current width and shows the given page. */
    public void fitToWidth(int page) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0 && width != layoutWidth) {
            layoutPages(width);
        }
        jumpTo(page);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnRenderListener onRender;
        private OnPageChangeListener onPageChange;
        private boolean swipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            this.swipe = enable;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            this.onRender = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChange = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(Configurator config) {
        recycle();
        swipeEnabled = config.swipe;
        renderListener = config.onRender;
        pageChangeListener = config.onPageChange;
        try {
            // A file that cannot be opened is only logged, and the view stays empty. The real
            // AndroidPdfViewer delivers load errors to an OnErrorListener set on its Configurator,
            // which this Configurator does not offer.
            descriptor = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + config.file, e);
            recycle();
            return;
        }
        int count = renderer.getPageCount();
        pageWidths = new int[count];
        pageHeights = new int[count];
        shownHeights = new int[count];
        bitmaps = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            pageWidths[i] = page.getWidth();
            pageHeights[i] = page.getHeight();
            page.close();
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            params.bottomMargin = pageGap;
            pagesLayout.addView(view, params);
            pageViews.add(view);
        }
        pendingPage = Math.max(0, Math.min(config.defaultPage, count - 1));
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            layoutPages(width);
        }
    }

    private void layoutPages(int width) {
        layoutWidth = width;
        for (int i = 0; i < pageViews.size(); i++) {
            releasePage(i);
            shownHeights[i] = Math.round(width * (float) pageHeights[i] / pageWidths[i]);
            ImageView view = pageViews.get(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.height = shownHeights[i];
            view.setLayoutParams(params);
        }
        requestLayout();
    }

    private int pageTop(int page) {
        int top = 0;
        for (int i = 0; i < page; i++) {
            top += shownHeights[i] + pageGap;
        }
        return top;
    }

    private int pageAt(int y) {
        int top = 0;
        for (int i = 0; i < shownHeights.length; i++) {
            top += shownHeights[i] + pageGap;
            if (y < top) {
                return i;
            }
        }
        return shownHeights.length - 1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingLeft() - getPaddingRight();
        if (!pageViews.isEmpty() && width > 0 && width != layoutWidth) {
            // Sizes change during a layout pass: the pages are resized right after it.
            post(new Runnable() {
                @Override
                public void run() {
                    int width = getWidth() - getPaddingLeft() - getPaddingRight();
                    if (!pageViews.isEmpty() && width > 0 && width != layoutWidth) {
                        if (pendingPage < 0 && currentPage >= 0) {
                            pendingPage = currentPage;
                        }
                        layoutPages(width);
                    }
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Waits for the pass that gives the pages their fitted heights.
        if (pageViews.isEmpty() || layoutWidth == 0 || pagesLayout.getHeight() != pageTop(pageViews.size())) {
            return;
        }
        if (pendingPage >= 0) {
            int page = pendingPage;
            pendingPage = -1;
            scrollTo(0, pageTop(page));
            reportPage(page);
        }
        renderVisiblePages();
        if (!initiallyRendered) {
            initiallyRendered = true;
            if (renderListener != null) {
                renderListener.onInitiallyRendered(pageViews.size(), layoutWidth, shownHeights[0]);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pageViews.isEmpty() || layoutWidth == 0) {
            return;
        }
        renderVisiblePages();
        reportPage(pageAt(t + getHeight() / 3));
    }

    private void reportPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(page, pageViews.size());
            }
        }
    }

    private void renderVisiblePages() {
        int top = getScrollY() - getHeight();
        int bottom = getScrollY() + 2 * getHeight();
        int pageTop = 0;
        for (int i = 0; i < pageViews.size(); i++) {
            int pageBottom = pageTop + shownHeights[i];
            if (pageBottom >= top && pageTop <= bottom) {
                renderPage(i);
            } else {
                releasePage(i);
            }
            pageTop = pageBottom + pageGap;
        }
    }

    private void renderPage(int index) {
        if (bitmaps[index] != null || renderer == null || shownHeights[index] <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(layoutWidth, shownHeights[index], Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        PdfRenderer.Page page = renderer.openPage(index);
        // Pages are rendered here with android.graphics.pdf.PdfRenderer on the calling thread. The
        // real PDFView renders through Pdfium on a background thread.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        bitmaps[index] = bitmap;
        pageViews.get(index).setImageBitmap(bitmap);
    }

    private void releasePage(int index) {
        if (bitmaps[index] != null) {
            pageViews.get(index).setImageBitmap(null);
            bitmaps[index].recycle();
            bitmaps[index] = null;
        }
    }

    private void recycle() {
        for (int i = 0; i < bitmaps.length; i++) {
            releasePage(i);
        }
        pagesLayout.removeAllViews();
        pageViews.clear();
        pageWidths = new int[0];
        pageHeights = new int[0];
        shownHeights = new int[0];
        bitmaps = new Bitmap[0];
        layoutWidth = 0;
        initiallyRendered = false;
        pendingPage = -1;
        currentPage = -1;
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (Exception ignored) {
            }
            descriptor = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
