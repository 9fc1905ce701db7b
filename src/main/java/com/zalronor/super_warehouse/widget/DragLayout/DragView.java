package com.zalronor.super_warehouse.widget.DragLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.super_warehouse.R;

import java.util.ArrayList;
import java.util.List;

/*
 * DragView is a container view that has one or more draggable child view
 */

public class DragView extends RelativeLayout implements MoveLayout.OnMoveLayoutListener{
    private static final String TAG = "DragView";
    private List<MoveLayout> moveLayouts;      // move layout list
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Source of each sub view's identity. It is only ever incremented, so identities start at 0
     * and are never reused.
     */
    private int identityCounter = 0;           // global identity counter
    private Context context;
    private TextView deleteView;               // the view which decides if delete the current draggable view
    /**
     * Defaults used by addDragView. Changing them later only affects sub views added afterwards.
     */
    private int minHeight = 120;               // min height of each drag sub view
    private int minWidth = 120;                // min width of each drag sub view
    private boolean deleteAdded = false;
    private int deleteWidth = 180;
    private int deleteHeight  = 90;
    private DragListener touchListener = null;




    private void init(Context context, DragView view) {
        this.context = context;
        moveLayouts = new ArrayList<MoveLayout>();
        // onDraw passes the sizes on, and a layout without a background would skip it
        setWillNotDraw(false);
    }

    /*
     * constructor
     */
    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, this);
    }

    /*
     * constructor
     */
    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, this);
    }


    /*
     * constructor
     */
    public DragView(Context context) {
        super(context);
        init(context, this);
    }


    /*
     * set the min height of every draggable view, better call this method before will add view call
     */
    private void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    	
    }
    

    /*
     * set the min width of every draggable view, better call this method before will add view call
     */
    private void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /*
     * tell every draggable view the width and height of DragView
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes are read here, after layout, and pushed to every sub view on each draw. This keeps
        // their bounds in step with this view's current size.
        super.onDraw(canvas);
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        // notify child on this width and height
        if(moveLayouts != null) {
            int layoutCount = moveLayouts.size();
            for(int i = 0; i< layoutCount; i++) {
                moveLayouts.get(i).setViewWidthHeight(viewWidth, viewHeight);
                moveLayouts.get(i).setDeleteWidthHeight(deleteWidth,deleteHeight);
            }
        }
    }

    /*
     * set on touch listener
     */
    public void setOnTouchListener(DragListener touchListener){
        // This overloads rather than overrides View.setOnTouchListener. It takes a DragListener,
        // which is called only when a sub view is deleted.
        this.touchListener=touchListener;
    }

    /*
     * Notified when a draggable sub view is deleted.
     */
    public interface DragListener {
        void onDrag();
    }


    /**
     * Uses the current minWidth and minHeight as the sub view's minimum size.
     */
    public void addDragView(View view, int x, int y, int marginX, int marginY, boolean fadeOut, boolean isFillScreen) {
        addDragViewWithSize(view, x, y, marginX, marginY, fadeOut, isFillScreen, minWidth, minHeight);
        }

    /*
     * add a draggable sub view inflated from a layout resource, with the given min width and height
     */
    public void addDragViewFromLayout(int layout, int x, int y, int marginX, int marginY, boolean fadeOut, boolean isFillScreen, int moveWidth, int moveHeight) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(layout, null);
        addDragViewWithSize(view, x, y, marginX, marginY, fadeOut, isFillScreen, moveWidth, moveHeight);
    }

    /*
     * add a draggable sub view with the given min width and height
     */
    public void addDragViewWithSize(View view, int x, int y, int marginX, int marginY, boolean fadeOut, boolean isFillScreen, int moveWidth, int moveHeight) {

        // Wraps view in a MoveLayout built from drag_sub_view and adds it to this container.
        // moveWidth and moveHeight set its minimum size.
        MoveLayout moveLayout = new MoveLayout(context);
        moveLayout.setClickable(true);

        moveLayout.setMinHeight(moveHeight);
        moveLayout.setMinWidth(moveWidth);

        int width = marginX - x;
        int height = marginY - y;


        // set move view layout params when add to MoveLayout
        LayoutParams moveParams = new LayoutParams(
                (int) getResources().getDimension(R.dimen.dp_180),
                (int) getResources().getDimension(R.dimen.dp_200));
        // Size and top margin come from dimension resources, so every new sub view starts at the
        // same place.
        moveParams.setMargins(0, (int) getResources().getDimension(R.dimen.dp_776), 0, 0);
        moveLayout.setLayoutParams(moveParams);


        View subView = LayoutInflater.from(context)
                .inflate(R.layout.drag_sub_view, null);
        LinearLayout addViewContainer = (LinearLayout) subView
                .findViewById(R.id.add_your_view_here);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dp_180),
                (int) getResources().getDimension(R.dimen.dp_200));
        params.gravity = Gravity.CENTER;
        addViewContainer.addView(view, params);


        moveLayout.addView(subView);

        moveLayout.setFixedSize(isFillScreen);


        // This view listens to the sub view, so its deletion is reported through onDelete.
        moveLayout.setOnDeleteMoveLayout(this);

        moveLayout.setIdentity(identityCounter++);

        // the shared delete view is created once, with the first sub view
        if (deleteAdded == false) {

            // Created once and shared by every sub view. It is added before the first MoveLayout,
            // so sub views added later draw above it.
            deleteView = new TextView(context);
            deleteView.setText("delete");
            deleteView.setBackgroundColor(Color.argb(99, 187, 0, 0));
            LayoutParams deleteParams = new LayoutParams(deleteWidth, deleteHeight);
            deleteParams.addRule(ALIGN_PARENT_RIGHT);
            deleteParams.addRule(ALIGN_PARENT_TOP);
            deleteView.setLayoutParams(deleteParams);
            deleteView.setGravity(Gravity.CENTER);
            // Starts hidden, but keeps its fixed delete size at the top right of this view.
            deleteView.setVisibility(View.INVISIBLE);

            DragView.this.addView(deleteView);
            deleteAdded = true;

        }


        // Every sub view gets the same delete view instance.
        moveLayout.setDeleteView(deleteView);
        this.addView(moveLayout);

        moveLayouts.add(moveLayout);


    }

    /*
     * add a draggable sub view inflated from a layout resource
     */
    public void addDragViewFromLayoutSimple(int layout, int x, int y, int marginX, int marginY, boolean fadeOut, boolean isFillScreen) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(layout, null);
        addDragView(view, x, y, marginX, marginY, fadeOut, isFillScreen);
    }

    @Override
    public void onMove(int identity) {

    }

    @Override
    public void onDelete() {
    if (touchListener != null) {
        // A sub view's deletion is reported to the DragListener as onDrag.
        touchListener.onDrag();
    }
    }
}
