package com.evbeto.android.corecamera.panels;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.panel.PanelInitializer;

/**
 * Binds the three bars and their numbers, set from the camera's current levels, and the Set and
 * Reset buttons.
 */
final class ImageParametersViewBinder implements PanelInitializer {
    final ImageParametersPanel panel;

    ImageParametersViewBinder(final ImageParametersPanel imageParametersPanel) {
        panel = imageParametersPanel;
    }

    @Override
    public final void initialize(final View panelView) {
        panel.contrastText = (TextView) panelView.findViewById(R.id.tContrast);
        panel.saturationText = (TextView) panelView.findViewById(R.id.tSaturation);
        panel.sharpnessText = (TextView) panelView.findViewById(R.id.tSharpness);
        panel.contrast = (SeekBar) panelView.findViewById(R.id.sContrast);
        panel.saturation = (SeekBar) panelView.findViewById(R.id.sSaturation);
        panel.sharpness = (SeekBar) panelView.findViewById(R.id.sSharpness);
        setUp(panel.contrast, panel.cameraController.getContrast());
        setUp(panel.saturation, panel.cameraController.getSaturation());
        setUp(panel.sharpness, panel.cameraController.getSharpness());
        panelView.findViewById(R.id.cSetImageParameters).setOnClickListener(panel.self);
        panelView.findViewById(R.id.cResetImageParameters).setOnClickListener(panel.self);
    }

    /**
     * The number beside the bar is filled in here, since setProgress reports no change when the
     * level equals the bar's start.
     */
    private void setUp(final SeekBar bar, final int level) {
        bar.setMax(ImageParametersPanel.MAX_LEVEL);
        bar.setProgress(level);
        bar.setOnSeekBarChangeListener(panel.self);
        panel.self.onProgressChanged(bar, bar.getProgress(), false);
    }
}
