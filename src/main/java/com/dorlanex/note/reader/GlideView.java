/*
 * Shows one image at a time from an ImageAdapter and moves between images by sliding, by a timed
 * slideshow of random view animations, or by a double-tap zoom. The adapter fills one NBitmap slot
 * per index on request. selectID is the shown slot and selectNextID the incoming one, and after
 * each transition recycle keeps only the new current slot loaded. Posted runnables drive the
 * motions: FlingRunnable advances offset for slides, ScaleRunnable steps the zoom, and the
 * slideshow chains RandomAnimationRunnable, the animation listener and mNextAnimateRunnable, with
 * animateEnd committing selectNextID at the end of each round. onDraw picks slideshow, slide or
 * still drawing from isAnimateRun and isGlideStart, while isGlideStart and isScalStart stop
 * gestures from starting a second slide or zoom part-way through.
 */
package com.dorlanex.note.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Scroller;
import android.widget.Toast;

import com.dorlanex.core.readlib.R;

/**
 * 图片显示类.
 */
public class GlideView extends BaseView implements Act {
static final String TAG = "GlideView";
    /**
     * Paint alpha for fully opaque; animateEnd restores mBitmapPaint to it so that later still and
     * slide drawing is not left faded.
     */
    private static final int ALPHA_MAX = 255;

    private static final int ALPHA_MIN = 0;

    /**
     * Duration in milliseconds handed to the Scroller in animateByMove, so the move-in lasts three
     * seconds.
     */
    private static final int ANIMATION_TIME = 3000;

    /**
     * Step count given to AlphaCalc for the fade in animateByAlpha.
     */
    private static final int ANIMATION_ALPHA_FRAME = 30;

    /**
     * Passed as the last argument to MoveScroller.startScroll for every slide started by
     * startGlide.
     */
    private static final int FLING_FRAME = 25;

    private static final int BUFFER_SIDE = 2;

    /**
     * Six slots: two on each side plus two. init sets isNeedRecycle only when the adapter has more
     * images than this.
     */
    private static final int BUFFER_COUNT = BUFFER_SIDE * 2 + 2;

    /**
     * Callbacks the view uses to load images and to report position, button, slide and zoom state
     * to its owner.
     */
    public interface ImageAdapter {
        /**
         * Asked to fill the slot for index mID at the view's size; setBitmap calls it only while
         * that slot is empty.
         */
        public void getBitmap(NBitmap bitmap, int mID, int width, int height);

        public void getBitmapInf(int mID);

        /**
         * Receives a 1-based position, e.g. index 4 of 10 images arrives as 5 and 10.
         */
        public void selectShowID(int selectID, int all);

        /**
         * The first flag is isCanGlide(false), true when an earlier image exists; the second is
         * isCanGlide(true), true when a later one exists. onGlideEnd takes them in the same order.
         */
        public void onButtonInit(boolean left, boolean right);

        public void onGlideStart();

        public void onGlideEnd(boolean left, boolean right);
        
        public void onDeletePre(int selectID);
        
        /**
         * Receives isScaled as it was before the zoom; onScaledEnd receives it after the flip.
         */
        public void onScaledStart(boolean isScaled);

        public void onScaledEnd(boolean isScaled);

        /**
         * x, y, w and h give the image rectangle as displayed, centred in the view; the return
         * value becomes onDoubleTap's result.
         */
        public boolean onClick(View view, MotionEvent e, int selectID, int x, int y, int w, int h);

        public int getCount();

        /**
         * A null result makes init build a red, 20-pixel, centred, anti-aliased paint instead.
         */
        public Paint getPaint();

        /**
         * A null result here or from lastPicture keeps the "First" or "Last" toast text.
         */
        public String firstPicture();

        public String lastPicture();
    }

    private ImageAdapter imageAdapter;

    /**
     * Setting the same adapter again does nothing; a different one rebuilds every slot through
     * init.
     */
    public void setImageAdapter(ImageAdapter adapter) {
        if (imageAdapter == adapter) {
            return;
        }
        imageAdapter = adapter;
        init();
    }

    /**
     * Stays -1 until the first layout, which keeps setBitmap from requesting images before the
     * view has a size.
     */
    private int width = -1;

    private int height = -1;

    /**
     * Size asked of the adapter for each bitmap and passed to NBitmap.setWH; set in onLayout.
     */
    private int bitmapWidth;

    private int bitmapHeight;
    
    
    private final float ZOOM = 0.8f;

    private static final float ZOOM_MIN = 0.2f;

    private static final float ZOOM_MAX = 2.0f;

    /**
     * Zoom factor of the scaled state. calcZoomBig overwrites it with the fit scale of the shown
     * bitmap, and 1.25 remains only while no bitmap size has been read.
     */
    private float ZOOM_BIG = 1.25f;

    private final float ZOOM_ORIGION = 1.0f;

    private ScaleRunnable mScaleRunnable;

    /**
     * Steps the zoom of the shown slot one frame per posted run until ZoomCalc reports the end.
     */
    class ScaleRunnable implements Runnable {

        ZoomCalc mZoomCalc;

        public ScaleRunnable() {
            mZoomCalc = new ZoomCalc();
        }

        public void startZoom(float start, float end) {
            // Removing a pending run first means a second call restarts the zoom instead of
            // running two loops.
            removeCallbacks(this);
            mZoomCalc.init(start, end);
            GlideView.this.post(this);
        }

        /**
         * Each frame applies the next zoom, keeping the current rotate, to the shown slot.
         * isScaled flips only after the last frame, so during the zoom it still holds the state
         * the zoom started from.
         */
        @Override
        public void run() {
            final boolean leftFling = mZoomCalc.computeEnd();
            mNBitmaps[selectID].setZoomRotate(mZoomCalc.getCurrentZoom(), rotate);
            invalidate();
            if (leftFling) {
                post(this);
            } else {
            	isScalStart=false;
                isScaled = !isScaled;
                if (imageAdapter != null) {
                    imageAdapter.onScaledEnd(isScaled);
                }
            }

        }

    }

    /**
     * Index of the shown slot. isCanGlide2 may set it to -1 or to all for one slide so that a wrap
     * lands on the other end.
     */
    public int selectID = 0;

    private Context mContext;

    /**
     * Incoming slot during a slide or slideshow round; setSelectID and stopAnimate make it equal
     * to selectID.
     */
    private int selectNextID = 0;

    private float zoom = 1.0f;

    private float rotate = 0.0f;

    private boolean isNeedRecycle = false;

    private String firstPicture = "First";

    private String lastPicture = "Last";

    private boolean isAnimateRun = false;

    private Paint mBitmapPaint;

    private Paint mErasePaint;

    private int mAlpha;

    /**
     * Slide progress in pixels, from 0 to width, written by FlingRunnable and read by onDraw.
     */
    public int offset;

    /**
     * Slideshow offset of the current image; the next image is drawn at this offset plus
     * nextOffsetX and nextOffsetY.
     */
    private int offsetX;

    private int offsetY;

    private int nextOffsetX;

    private int nextOffsetY;

    private boolean mIsAnimateMove;

    /**
     * When true, onDraw fades the two images against each other using mAlpha.
     */
    private boolean mIsAnimateAlpha;

    /**
     * Sentinel values placed at the head of animationIDs; RandomAnimationRunnable builds a
     * Rotate3dAnimation for them instead of loading a resource.
     */
    private static final int rotate3dAnimation = 0;
    private static final int rotate3d = 1;
    private int animationCount;
    private RandomAnimationRunnable randomAnimationRunnable;
    /**
     * Index into animationIDs used last; -1 before the first round, so any index may come first.
     */
    private int animationType = -1;

    public GlideView(Context context) {
        super(context);
        initRunnable(context);
    }

    public GlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRunnable(context);
    }

    public GlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRunnable(context);
    }

    private int animationID;
    // 0 和 1 表示 3D 旋转动画, 其余为动画资源
    private int[] animationIDs = { 0,
                                  1,
                                  R.anim.alpha_rotate,
                                  R.anim.down_translate,
                                  R.anim.floating_into,
                                  R.anim.jump,
                                  R.anim.left_down_rotate,
                                  R.anim.pulse,
                                  R.anim.rotate_fartonear,
                                  R.anim.scale_rotate,
                                  R.anim.scale_translate_rotate,
                                  R.anim.scale,
                                  R.anim.teeterboard,
                                  R.anim.up_translate,};

    /**
     * Shared by all three constructors, so the runnables and paints exist before an adapter is
     * set. The CLEAR mode makes eraseCanvas turn pixels transparent instead of painting a colour.
     */
    private void initRunnable(Context context) {
        animationCount = animationIDs.length;
        mContext = context;
        mFlingRunnable = new FlingRunnable(context);
        mScaleRunnable = new ScaleRunnable();
        mAnimateMoveRunnable = new AnimateMoveRunnable(context);
        mAnimateAlphaRunnable = new AnimateAlphaRunnable();
        randomAnimationRunnable = new RandomAnimationRunnable();
        mBitmapPaint = new Paint();
        mErasePaint = new Paint();
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint.setStyle(Paint.Style.FILL);
    }

    public int all;
    private void init() {
        // With a null adapter the view holds zero slots and draws nothing. No image is requested
        // here; that waits for onLayout or reset.
        all = imageAdapter == null ? 0 : imageAdapter.getCount();
        mNBitmaps = new NBitmap[all];
        for (int i = 0; i < all; i++) {
            mNBitmaps[i] = new NBitmap(this);
        }

        isNeedRecycle = (all > BUFFER_COUNT);
        if (imageAdapter != null) {
            if (imageAdapter.firstPicture() != null) {
                firstPicture = imageAdapter.firstPicture();
            }
            if (imageAdapter.lastPicture() != null) {
                lastPicture = imageAdapter.lastPicture();
            }
            paint = imageAdapter.getPaint();
            if (paint == null) {
                paint = new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(20);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setAntiAlias(true);
            }
            // Runs after the slot count is known, so the flags reflect the new adapter.
            imageAdapter.onButtonInit(isCanGlide(false), isCanGlide(true));
        }
    }

    private void initBitmap() {
        setBitmap(selectID);
    }

    private NBitmap[] mNBitmaps;

    /**
     * Requests a bitmap only when the adapter and slots exist, the index is in range, the view has
     * a positive size and the slot is still empty.
     */
    private void setBitmap(int mID) {
        if (imageAdapter != null && mNBitmaps != null && mID >= 0 && mID < all && width > 0 && height > 0) {
            if (mID < mNBitmaps.length && mNBitmaps[mID].isNull()) {
                imageAdapter.getBitmap(mNBitmaps[mID], mID, bitmapWidth, bitmapHeight);
            }
        }
    }

    /**
     * Clears every slot except selectID, so after a slide or slideshow round only the shown image
     * stays loaded.
     */
    private void recycle() {
        for (int i = 0; i < selectID; i++) {
            if (i < mNBitmaps.length) {
                mNBitmaps[i].clear();
            }
        }
        for (int i = selectID + 1; i < all; i++) {
            if (i < mNBitmaps.length) {
                mNBitmaps[i].clear();
            }
        }
    }

    private void prePareNextBitmap() {
    }

    /**
     * Out-of-range ids, such as the -1 or all set by isCanGlide2, and empty slots draw nothing.
     * The NBitmap draws itself against the view's current size.
     */
    private void drawBitmap(int id, Canvas canvas, int offsetX, int offsetY) {
        if (id > -1 && id < mNBitmaps.length && mNBitmaps[id] != null) {
            int width = getWidth();
            int height = getHeight();
            if (!mNBitmaps[id].isNull()) {
                mNBitmaps[id].draw(canvas, width, height, offsetX, offsetY, mBitmapPaint, isScalStart, isScaled);
            }
        }
    }

    public int getSelectID() {
        return selectID;
    }
    public void setSelectID(int id) {
        if(AbsGalleryActivity.instance == null){
            return ;
        }
        // Out-of-range ids fall back to the first image.
        if (id < 0 || id >= all) {
            id = 0;
        }
        boolean isSelect = selectID != id;
        if (isSelect) {
            if (isAnimateRun) {
                AbsGalleryActivity.instance.stopGallery();
            }
            selectID = id;
            // A slot that is already loaded is cleared so that initBitmap makes the adapter load
            // it again.
            if (mNBitmaps[selectID].isNull() == false) {
                mNBitmaps[selectID].clear();
            }
            // Passing the same id makes next equal current and reports id+1 to the adapter.
            setNextID(id);
            initBitmap();
            getBitmapInf();
            if (imageAdapter != null) {
                imageAdapter.onButtonInit(isCanGlide(false), isCanGlide(true));
            }
        }
    }
    /**
     * Commits a new index after a slide or slideshow round and clears isScalStart. No bitmap is
     * requested, because the slot was already requested as the incoming image.
     */
    public void setAndInit(int id) {
        selectID = id;
        isScalStart = false;
        getBitmapInf();
    }

    private void getBitmapInf() {
        if (imageAdapter != null && all > 0) {
            imageAdapter.getBitmapInf(selectID);
        }
    }

    /**
     * Reports the incoming position while idle, but the still-shown one during a slideshow, both
     * as 1-based values.
     */
    private void setNextID(int nextID) {
        selectNextID = nextID;
        if (imageAdapter != null) {
    	    if(isAnimateRun == false)
		    	imageAdapter.selectShowID(selectNextID+1, all);
    	    else 
		    	imageAdapter.selectShowID(selectID+1, all);		
		}
    }

    public void reset() {
        initBitmap();
        getBitmapInf();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds only when the measured size changes. With ZOOM_ORIGION at 1.0 the bitmap size
     * equals the view, e.g. 1080x1920 gives 1080x1920, and reset then requests the shown image.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int tWidth = this.getMeasuredWidth();
        int tHeight = this.getMeasuredHeight();
        if (width != tWidth || height != tHeight) {
            width = tWidth;
            height = tHeight;
            bitmapWidth = (int) (width * ZOOM_ORIGION);
            bitmapHeight = (int) (height * ZOOM_ORIGION);
            NBitmap.setWH(bitmapWidth, bitmapHeight);
            reset();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private Paint paint;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isNeedDraw()) {
        	if(isAnimateRun)
        	{
        		if (mIsAnimateAlpha) {
            		mBitmapPaint.setAlpha(ALPHA_MAX-mAlpha);
            	}
        		// The next image is drawn first so the current one lies on top. In alpha mode the
        		// next is painted at 255 - mAlpha and the current at mAlpha, e.g. mAlpha 200 gives
        		// 55 and 200.
        		drawBitmap(selectNextID, canvas, offsetX+nextOffsetX, offsetY+nextOffsetY);
        		if (mIsAnimateAlpha) {
            		mBitmapPaint.setAlpha(mAlpha);
            	}
        		drawBitmap(selectID, canvas, offsetX, offsetY);
        	}else if (isGlideStart) {
                // For a forward slide (isLeft) type is -1: at width 1080 and offset 270 the
                // current image sits at -270 and the incoming at 810, so it enters from the right.
                // A backward slide mirrors this from the left.
                int type = (isLeft ? -1 : 1);
                drawBitmap(selectID, canvas, offset * type, 0);
                drawBitmap(selectNextID, canvas, (offset - width) * type, 0);
            } else {
                drawBitmap(selectID, canvas, 0, 0);
            }

        }
    }

    /**
     * Covers the whole measured area with the CLEAR paint, leaving it transparent.
     */
    public void eraseCanvas(Canvas mCanvas) {
        if (null != mCanvas) {
            Rect rect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
            mCanvas.drawRect(rect, mErasePaint);
        }
    }

    private boolean isNeedDraw() {
        return (all > 0);
    }

    /**
     * left means toward a higher index; this gives the button flags sent to the adapter.
     */
    public boolean isCanGlide(boolean left) {
        return left ? (selectID < all - 1) : (selectID > 0);
    }

    /** 到达首尾时循环到另一端, 始终允许滑动 */
    public boolean isCanGlide2(boolean left) {
        // Going back from index 0 sets selectID to all, so startGlide's -1 targets all-1. Going
        // forward from the last image sets -1, so +1 targets 0; the outgoing slot is then out of
        // range and is not drawn.
        if (!left) {
            selectID =  selectID>0 ? selectID : all;
        } else {
            selectID =  selectID<all-1 ? selectID : -1;
        }
        return true;
    }

    private boolean isGlideStart = false;

    private boolean isScalStart = false;

    /**
     * Sets and requests the incoming image, then animates offset from 0 to width. isGlideStart
     * stays true until FlingRunnable finishes and calls endGlide.
     */
    private void startGlide(boolean left) {
        isGlideStart = true;
        int next = (left ? 1 : -1);
        setNextID(selectID + next);
        setBitmap(selectNextID);
        offset = 0;
        if (imageAdapter != null) {
            imageAdapter.onGlideStart();
        }
        mFlingRunnable.startFling(0, width, FLING_FRAME);
    }

    /**
     * Commits the incoming index, reports the new button state and drops every other loaded slot.
     */
    private void endGlide() {
        isGlideStart = false;
        setAndInit(selectNextID);
        if (imageAdapter != null) {
            imageAdapter.onGlideEnd(isCanGlide(false), isCanGlide(true));
        }
        prePareNextBitmap();
        recycle();
    }

    class FlingRunnable implements Runnable {

        MoveScroller mScroller;

        FlingRunnable(Context mContext) {
            mScroller = new MoveScroller();
        }

        public void startFling(int s, int range, int v) {
            // A pending frame is removed so that only one slide loop runs.
            removeCallbacks(this);
            mScroller.startScroll(s, 0, range, 0, v);

            GlideView.this.post(this);
        }

        /**
         * Each frame copies the scroller's x into offset. On the last frame endGlide runs before
         * invalidate, so that frame draws the still image at the new index.
         */
        @Override
        public void run() {
            final boolean leftFling = mScroller.computeScrollOffset();
            offset = mScroller.getCurrX();
            if (leftFling) {
                post(this);
            } else {
                endGlide();
            }
            invalidate();

        }
    }

    private boolean isLeft;

    public void goPrevious() {
        // Ignored while a slide or zoom is running; goNext below follows the same rule.
        if (!isGlideStart && !isScalStart) {
            isLeft = false;
            if (isCanGlide2(isLeft)) {
                startGlide(isLeft);
            } else {
                Toast.makeText(mContext, !isLeft ? firstPicture : lastPicture, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void goNext() {
        if (!isGlideStart && !isScalStart) {
            isLeft = true;
            if (isCanGlide2(isLeft)) {
                startGlide(isLeft);
            } else {
                Toast.makeText(mContext, !isLeft ? firstPicture : lastPicture, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private FlingRunnable mFlingRunnable;

    /**
     * Clears and drops every slot and the array itself; setBitmap requests nothing afterwards
     * until init builds a new array.
     */
    public void clear() {
        if (mNBitmaps != null) {
            int all = mNBitmaps.length;
            for (int i = 0; i < all; i++) {
                if (mNBitmaps[i] != null) {
                    mNBitmaps[i].clear();
                    mNBitmaps[i] = null;
                }
            }
            mNBitmaps = null;
        }
    }

    /**
     * Fit scale of the shown bitmap: view 1080x1920 and bitmap 540x1200 give zw 2.0 and zh 1.6, so
     * ZOOM_BIG becomes 1.6. A missing bitmap or a zero size keeps the old value.
     */
    private void calcZoomBig() {

        Bitmap mBitmap = mNBitmaps[selectID].getBitmap();

        if (mBitmap != null) {
            int w0 = mBitmap.getWidth();
            int h0 = mBitmap.getHeight();
            if (w0 > 0 && h0 > 0) {
                float zw = ((float) width) / w0;
                float zh = ((float) (height)) / h0;
                ZOOM_BIG = Math.min(zw, zh);
            }

        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!isGlideStart && !isScalStart ) {
            if (!AbsGalleryActivity.isPlay()) {
                boolean isleft = velocityX < 0;
                int id = isleft ? 1 : 0;
                isLeft = isleft;
                if (isCanGlide2(isLeft)) {
                    startGlide(isLeft);
                } else {
                    Toast.makeText(mContext, id == 0 ? firstPicture : lastPicture, Toast.LENGTH_SHORT).show();
                }
                if (AbsGalleryActivity.instance!=null) {
                    AbsGalleryActivity.instance.showBnt(true);
                }
            }
        }
        return true;

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (isGlideStart || isScalStart || isAnimateRun)
            return true;
        int[] size = new int[2];
        mNBitmaps[selectID].getSize(isScaled, width, height, size);
        int bw = size[0];
        int bh = size[1];
        int x = (width - bw) >> 1;
        int y = (height - bh) >> 1;
        return (imageAdapter != null) ? imageAdapter.onClick(this, e, selectID, x, y, bw, bh) : false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (AbsGalleryActivity.instance != null) {
            AbsGalleryActivity.instance.showBnt(false);
        }
        return true;
    }

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		
	}

    /** *******************动画********************* */

    public boolean isAnimateMode() {
        return isAnimateRun;
    }

    /**
     * Needs at least two images and does nothing if a slideshow is already running; myAnimate
     * starts the first round.
     */
    public void startAnimate() {
        if (all <= 1 ) {
            return;
        }
        if(isAnimateRun)
        {
        	return ;
        }
        isAnimateRun = true;
        myAnimate();
    }

    /**
     * Prepares one slideshow round: picks the next index with wraparound (selectID 9 of 10 gives
     * 0), requests both bitmaps and starts a random effect. A selectID equal to all is treated as
     * -1, so next becomes 0.
     */
    private void myAnimate() {
        if (selectID == all) {
            selectID = -1;
        }
        int next = selectID + 1;
        if (next >= all) {
            next = 0;
        }
        setNextID(next);
        Log.d("1111", "selectID =" + selectID + ",selectNextID = " + selectNextID);
        setBitmap(selectID);
        setBitmap(selectNextID);

         if (isAnimateRun) {
        	 int type;
         	// type falls in 0..animationCount-1 (0..13 for 14 entries). The loop redraws until it
         	// differs from the previous type, so no effect plays twice in a row.
         	do {
         		type = (int) (animationCount * Math.random());
         	} while (type == animationType);
         	animationType = type;
         	 animateByRandom();
         }
    }

    /**
     * 设置随即动画
     * */
    private void animateByRandom() {
      	 randomAnimationRunnable.startRandomAnimation();
    }
    /**
     * Runs on the UI thread via post and does nothing if the slideshow stopped first. Both 3D
     * rotations turn 359 degrees about the view centre over two seconds; sentinel 0 adds depth 400
     * and accelerate-decelerate timing. Every other entry is loaded as an animation resource, and
     * startAnimation applies the effect to the whole view.
     */
    class RandomAnimationRunnable implements Runnable {
    	public void startRandomAnimation() {
    		removeCallbacks(this);
    		post(this);
    	}
    	@Override
		public void run() {
			if (isAnimateRun) {
			    animationID = animationIDs[animationType];
            Animation animation;
            if (animationID == rotate3d) {
            	 
				animation = new Rotate3dAnimation(0, 359, getWidth() / 2,  
						getHeight() / 2, 0, false);  
				animation.setDuration(2000);  
            } else if(animationID == rotate3dAnimation) {
				animation = new Rotate3dAnimation(0, -359, getWidth() / 2,  
						getHeight() / 2, 400, false);  
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				animation.setDuration(2000);
			}else {
				animation = AnimationUtils.loadAnimation(mContext,
						animationID);
			}          
				animation.setAnimationListener(new MyAnimationListen());
				startAnimation(animation);
			}			
		}
    }
   
   /**
    * Only the end callback acts; the start and repeat callbacks are empty.
    */
   class MyAnimationListen implements Animation.AnimationListener{
	   
	   @Override
	    public void onAnimationStart(Animation animation) {
	       
	    }
	   
	   @Override
	    public void onAnimationRepeat(Animation animation) {
	       
	    }
	   
	   @Override
	    public void onAnimationEnd(Animation animation) {
	       // Waits one second between effects, without holding the UI thread, before moving to the
	       // next image and choosing the next effect. An effect cancelled by a stop moves nothing.
	       if (isAnimateRun) {
	           postDelayed(mNextAnimateRunnable, 1000);
	       }
	   }
   }

    /**
     * Kept in one field so that finishMe and stopAnimate can cancel the pending step with
     * removeCallbacks.
     */
    private final Runnable mNextAnimateRunnable = new Runnable() {
        @Override
        public void run() {
            animateEnd();
            myAnimate();
        }
    };
   /**
    * 设置渐变动画
    */
    private void animateByAlpha() {
        // Moves mAlpha from 255 down by 255 to 0 over ANIMATION_ALPHA_FRAME steps, so the current
        // image fades out while the next fades in.
        mAnimateAlphaRunnable.startFling(ALPHA_MAX, -ALPHA_MAX, ANIMATION_ALPHA_FRAME);
    }
    
    /**
     * 设置第二个页面从右侧水平移入
     * */
    private void animateByMove() {
        // The next image starts one view width to the right of the current one. The Scroller's dx
        // of -width then moves both left together; at width 1080, halfway puts the current at -540
        // and the next at 540.
        nextOffsetX = width;
        nextOffsetY = 0;
        mAnimateMoveRunnable.startFling(0, -width, 0, 0, ANIMATION_TIME);
    }
    
    
    /**
     * 动画执行完后的处理
     * */
    private void animateEnd() {
        // Commits selectNextID, zeroes every offset, turns off both modes and restores opaque
        // paint, then keeps only the new current slot.
        setAndInit(selectNextID);
        offsetX = 0;
        offsetY = 0;
        nextOffsetX = 0;
        nextOffsetY = 0;
        mIsAnimateAlpha = false;
        mIsAnimateMove = false;
        mAlpha = ALPHA_MAX;
        mBitmapPaint.setAlpha(mAlpha);
        
        prePareNextBitmap();
        recycle();
    }

    private AnimateMoveRunnable mAnimateMoveRunnable;

    class AnimateMoveRunnable implements Runnable {

        Scroller mScroller;

        AnimateMoveRunnable(Context mContext) {
            mScroller = new Scroller(mContext);
        }

        public void startFling(int offsetX0, int offsetX1, int offsetY0, int offsetY1, int time) {
            removeCallbacks(this);
            mScroller.startScroll(offsetX0, offsetY0, offsetX1, offsetY1, time);
            GlideView.this.post(this);
        }

        @Override
        public void run() {
        	// Stops without further frames once isAnimateRun is cleared. Otherwise each frame
        	// copies the scroller position, and the last frame commits the round and starts the
        	// next.
        	if(isAnimateRun){
        		final boolean leftFling = mScroller.computeScrollOffset();
        		offsetX = mScroller.getCurrX();
        		offsetY = mScroller.getCurrY();
        		if (leftFling) {
        			post(this);
        		} else {
        			animateEnd();
        			myAnimate();
        		}

        		invalidate();
        	}
        }
    }

    private AnimateAlphaRunnable mAnimateAlphaRunnable;

    class AnimateAlphaRunnable implements Runnable {

        AlphaCalc mAlphaCalc;

        public AnimateAlphaRunnable() {
            mAlphaCalc = new AlphaCalc();
        }

        public void startFling(int start, int delta, int frames) {
            removeCallbacks(this);
            mAlphaCalc.startScroll(start, delta, frames);
            GlideView.this.post(this);
        }

        @Override
        public void run() {
        	// Same loop as the move runnable, driving mAlpha instead of offsets; a cleared
        	// isAnimateRun ends it at the next frame.
        	if(isAnimateRun){
        		final boolean leftFling = mAlphaCalc.computeScrollOffset();
        		mAlpha = (int) mAlphaCalc.getCurrentAlpha();
        		invalidate();
        		if (leftFling) {
        			post(this);
        		} else {
        			animateEnd();
        			myAnimate();
        		}
        	}
        }
    }

    /******************** 双击实现 ***********************/
    private boolean isScaled = false;

    public void scale(boolean isUp) {
        // Zooming in requires no slide, no zoom in progress and no current zoom; zooming out
        // requires only isScaled. The zoom runs from 1.0 to ZOOM_BIG, or back the other way.
        if ((isUp && (!isGlideStart && !isScalStart && !isScaled)) || (!isUp && isScaled)) {
        	if(imageAdapter!=null){
        		imageAdapter.onScaledStart(isScaled);
        	}
            isScalStart=true;
        	calcZoomBig();
            float s = isScaled ? ZOOM_BIG : ZOOM_ORIGION;
            float e = isScaled ? ZOOM_ORIGION : ZOOM_BIG;
            mScaleRunnable.startZoom(s, e);
        }
    }

    /**
     * Leaves selectID where it is, unlike stopAnimate. A pending alpha frame ends by itself
     * because that runnable checks isAnimateRun.
     */
    public void finishMe() {
    	if(isAnimateRun)
    	{
    		isAnimateRun = false;
    		removeCallbacks(mNextAnimateRunnable);
    		clearAnimation();
    		if(mAnimateMoveRunnable!=null)
    		{
    		   removeCallbacks(mAnimateMoveRunnable);	
    		}
    		recycle();
    	}
    }
	public void stopAnimate() {
		// Cleared before clearAnimation so that no new round is queued while stopping.
		isAnimateRun = false;
		removeCallbacks(mNextAnimateRunnable);
		clearAnimation();
		// animateEnd still advances selectID to selectNextID, so stopping leaves the next image
		// shown, and the adapter is told its position.
		animateEnd();
		setNextID(selectID);
		invalidate();
	}

    @Override
	protected Parcelable onSaveInstanceState() {
	    // Only the two indices are saved; loaded bitmaps, zoom and slideshow state are not.
	    final Parcelable superState = super.onSaveInstanceState();
	    return new SavedState(superState,selectID,selectNextID);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
	    SavedState ss = (SavedState) state;
	    selectID = ss.selectedId;
	    selectNextID = ss.selectnextId;
	    super.onRestoreInstanceState(ss.getSuperState());
	}
	/**
     * A SavedState object that is ready to be parceled
     */
	static class SavedState extends BaseSavedState {
		
	    int selectedId;
	    int selectnextId;

	    /**
	     * Reads the two ints in the order writeToParcel writes them; changing one order without
	     * the other would swap the indices.
	     */
	    private SavedState(Parcel in) {
	        super(in);
	        selectedId = in.readInt();
	        selectnextId = in.readInt();
	    }

	    SavedState(Parcelable superState, int selectedId, int selectnextId) {
	        super(superState);
	        this.selectedId = selectedId;
	        this.selectnextId = selectnextId;
	    }

	    @Override
	    public void writeToParcel(Parcel out, int flags) {
	        super.writeToParcel(out, flags);
	        out.writeInt(selectedId);
	        out.writeInt(selectnextId);
	    }

	    @Override
	    public String toString() {
	        return "AbsSpinner.SavedState{"
	                + Integer.toHexString(System.identityHashCode(this))
	                + " selectedId=" + selectedId
	                + " selectnextId=" + selectnextId + "}";
	    }

	    /**
	     * Required by Parcelable to rebuild the state, or an array of states, from a parcel.
	     */
	    public static final Parcelable.Creator<SavedState> CREATOR
	            = new Parcelable.Creator<SavedState>() {
	        @Override
	        public SavedState createFromParcel(Parcel in) {
	            return new SavedState(in);
	        }

	        @Override
	        public SavedState[] newArray(int size) {
	            return new SavedState[size];
	        }
	    };
	}
}
