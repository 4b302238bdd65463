/*
 * Hosts a camera code scanner and hands each decoded result to the host activity through
 * QrCodeScannerResults. onCreateView builds the CodeScanner on the layout's view and registers the
 * fragment as its tap listener and decode callback. onResume starts the preview after a delay on a
 * main-thread handler, and onPause cancels that pending start and releases the camera. A tap
 * restarts a stopped preview. The host activity must implement QrCodeScannerResults, or the cast
 * in onCreateView throws.
 */
package com.lorveza.bot.QRScanner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.lorveza.bot.R;

public class QRFragment extends Fragment implements DecodeCallback, View.OnClickListener {

    private CodeScanner mCodeScanner;
    private QrCodeScannerResults qrCodeScannerResults;
    private Result mResult;
    /**
     * Tied to the main looper so the delayed preview start runs on the UI thread; clearing it in
     * onPause stops a start queued before the pause from firing after the camera is released.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onClick(View v) {
        if (!mCodeScanner.isPreviewActive()) {
            mCodeScanner.startPreview();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_qr, container, false);
        qrCodeScannerResults = (QrCodeScannerResults) getActivity();
        CodeScannerView scannerView = view.findViewById(R.id.qrView);
        mCodeScanner = new CodeScanner(getContext(), scannerView);
        scannerView.setOnClickListener(this);
        mCodeScanner.setDecodeCallback(this);
        return view;
    }

    @Override
    public void onDecoded(final Result result) {
        mResult = result;
        // The result is passed to the activity on the UI thread, and only if a listener was found.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (qrCodeScannerResults != null)
                    qrCodeScannerResults.onSucess(mResult.getText(), mResult.getTimestamp());
            }
        });
    }

    @Override
    public void onPause() {
        mHandler.removeCallbacksAndMessages(null);
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs 400 ms after resume. The handler is bound to the main looper.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCodeScanner.startPreview();
            }
        }, 400);

    }

    public interface QrCodeScannerResults {
        void onSucess(String sessionId, long timeStamp);
    }

}
