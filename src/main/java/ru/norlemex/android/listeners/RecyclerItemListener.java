package ru.norlemex.android.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on RecyclerView rows into onClickItem and onLongClickItem calls with
 * the row's view, adapter position and item id. Touches between rows are ignored.
 */
public class RecyclerItemListener implements RecyclerView.OnItemTouchListener {

    public interface RecyclerTouchListener {
        void onClickItem(RecyclerView recyclerView, View view, int position, long id);

        void onLongClickItem(RecyclerView recyclerView, View view, int position, long id);
    }

    private final RecyclerTouchListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemListener(Context context, final RecyclerView recyclerView, final RecyclerTouchListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    mListener.onLongClickItem(recyclerView, child,
                            recyclerView.getChildAdapterPosition(child), recyclerView.getChildItemId(child));
                }
            }
        });
    }

    /**
     * A tap is reported without taking the touch, so the row's own views still get it.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        // Every event goes to the detector, so it sees whole gestures.
        boolean isTap = mGestureDetector.onTouchEvent(e);
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (isTap && child != null && mListener != null) {
            mListener.onClickItem(recyclerView, child,
                    recyclerView.getChildAdapterPosition(child), recyclerView.getChildItemId(child));
        }
        return false;
    }

    /**
     * Never called, because onInterceptTouchEvent never takes a gesture.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    /**
     * A child that takes over the touch does so without affecting tap detection here.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
