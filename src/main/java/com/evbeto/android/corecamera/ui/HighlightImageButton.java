package com.evbeto.android.corecamera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.evbeto.android.corecamera.CameraUtils;
import com.evbeto.android.corecamera.R;

/**
 * An image button that marks the current choice of a panel with an accent frame. The mark is the
 * selected state, so drawable selectors see it too.
 */
public class HighlightImageButton extends ImageButton {
    private final Paint framePaint = new Paint();

    public HighlightImageButton(Context context) {
        this(context, null);
    }

    public HighlightImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(getResources().getColor(R.color.preference_accent));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(CameraUtils.dpToPx(3, getResources()));
    }

    public void setHighlighted(boolean highlighted) {
        setSelected(highlighted);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            float inset = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, framePaint);
        }
    }
}
