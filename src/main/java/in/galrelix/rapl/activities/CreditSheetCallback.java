/*
 * Fades the given anchor view in step with the bottom sheet's slide and gives it a do-nothing
 * click listener, while ignoring state changes.
 */
package in.galrelix.rapl.activities;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class CreditSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final View anchorView;

    CreditSheetCallback(View anchorView) {
        this.anchorView = anchorView;
    }

    private static final void onAnchorClick(View it) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // The offset runs from 0 when collapsed to 1 when expanded, so the anchor is fully opaque
        // only with the sheet fully open.
        anchorView.setAlpha(slideOffset);
        // The empty listener makes the dimmed background consume clicks.
        anchorView.setOnClickListener((v) -> CreditSheetCallback.onAnchorClick(v));
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
    }
}
