/*
 * Draws a divider drawable under every visible row of a RecyclerView, spanning the list's width
 * inside its horizontal padding. The drawable is loaded once in the constructor and reused for
 * every row on each draw pass.
 */
package com.ixremex.johnnyzcasino.customviews.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calsarel.clubz.R;

public class MessageListDivider extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public MessageListDivider(Context context) {
        // The single drawable instance is moved to each row by setBounds before it is drawn.
        this.divider = context.getResources().getDrawable(R.drawable.message_list_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just past the child's bottom margin. No item offsets are
            // reserved, so it paints over the top of the next row instead of pushing it down.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
