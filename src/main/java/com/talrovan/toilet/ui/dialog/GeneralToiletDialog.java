/*
 * Shows a bottom sheet built from the general toilet layout, using a custom bottom sheet theme.
 * The style is set in onCreate, before the dialog is created, so that it takes effect. Clicks are
 * not handled.
 */
package com.talrovan.toilet.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrovan.toilet.R;

public class GeneralToiletDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public GeneralToiletDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the inflater gives the layout's root view no parent-based layout
        // params.
        return inflater.inflate(R.layout.main_map_toilet_general, null);
    }


    @Override
    public void onClick(View v) {

    }

}
