/*
 * Stand-in for com.viterbi.common.utils.ToastUtils of the maker's base library, which no registry
 * serves: a short toast from anywhere.
 */
package com.viterbi.common.utils;

import android.widget.Toast;

import com.viterbi.common.base.VTBApplication;

public class ToastUtils {
    public static void showShort(String text) {
        Toast.makeText(VTBApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
