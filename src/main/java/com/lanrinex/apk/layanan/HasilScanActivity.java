package com.lanrinex.apk.layanan;

import android.os.Bundle;

import com.lanrinex.apk.R;

import d.o_2;

/**
 * Only inflates activity_hasil_scan; any other behavior is inherited from o_2.
 */
public final class HasilScanActivity extends o_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hasil_scan);
    }
}
