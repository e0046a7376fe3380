package com.evbeto.android.corecamera.panel;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.ui.HighlightImageButton;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds the ISO buttons: fills the panel's map from ISO value (-1 for auto) to button, hides the
 * ones the device does not list, highlights the current ISO, and once the panel is shown scrolls
 * the row to it.
 */
final class IsoViewBinder implements PanelInitializer {
    final IsoPanel panel;

    IsoViewBinder(final IsoPanel isoPanel) {
        panel = isoPanel;
    }

    @Override
    public final void initialize(final View panelView) {
        final Map<Integer, HighlightImageButton> buttons = new LinkedHashMap<Integer, HighlightImageButton>();
        buttons.put(-1, (HighlightImageButton) panelView.findViewById(R.id.cIsoAuto));
        buttons.put(50, (HighlightImageButton) panelView.findViewById(R.id.cIso50));
        buttons.put(100, (HighlightImageButton) panelView.findViewById(R.id.cIso100));
        buttons.put(200, (HighlightImageButton) panelView.findViewById(R.id.cIso200));
        buttons.put(400, (HighlightImageButton) panelView.findViewById(R.id.cIso400));
        buttons.put(800, (HighlightImageButton) panelView.findViewById(R.id.cIso800));
        buttons.put(1600, (HighlightImageButton) panelView.findViewById(R.id.cIso1600));
        buttons.put(3200, (HighlightImageButton) panelView.findViewById(R.id.cIso3200));
        buttons.put(6400, (HighlightImageButton) panelView.findViewById(R.id.cIso6400));
        buttons.put(10000, (HighlightImageButton) panelView.findViewById(R.id.cIso10000));
        // A button whose ISO the device does not list is removed, so the row collapses over it.
        for (Map.Entry<Integer, HighlightImageButton> button : buttons.entrySet()) {
            button.getValue().setOnClickListener(panel.self);
            if (!panel.cameraController.isIsoValueSupported(button.getKey()))
                button.getValue().setVisibility(View.GONE);
        }
        panel.isoButtons = buttons;

        // An ISO without a button highlights nothing and leaves the row where it starts.
        final HighlightImageButton current = buttons.get(panel.cameraController.getIso());
        if (current != null) {
            current.setHighlighted(true);
            panel.onShownCallback = new IsoScrollRunnable(
                    (HorizontalScrollView) panelView.findViewById(R.id.lIsoScroller), current);
        }
    }
}
