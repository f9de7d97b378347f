/*
 * Hosts a barcode scan screen. onCreate binds the decorated barcode view from the layout, hands it
 * to a zxing CaptureManager set up from the launching intent, and starts decoding. The other
 * lifecycle callbacks forward to that manager, so the camera follows the activity. Torch state
 * flows the other way: the view reports on and off through the TorchListener callbacks, which
 * relabel the flashlight button, and switchFlashlight reads that label to decide which way to
 * switch.
 */
package com.welsania.lotto;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomScannerActivity extends Activity implements DecoratedBarcodeView.TorchListener {
    private DecoratedBarcodeView barcodeView;
    private CaptureManager capture;
    private Button flashlightButton;

    private boolean hasFlashlight() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

   
	@Override
	public void onTorchOff() {
		   flashlightButton.setText(R.string.turn_on_flashlight);
	}


	@Override
	public void onTorchOn() {
		   flashlightButton.setText(R.string.turn_off_flashlight);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        // Registering here matters because the button label, updated only by the torch callbacks,
        // is the record switchFlashlight reads.
        barcodeView.setTorchListener(this);

        flashlightButton = (Button)findViewById(R.id.switch_flashlight);

        // if the device does not have flashlight in its camera,
        // then remove the switch flashlight button...
        if (!hasFlashlight()) {
             // The button is hidden, so switchFlashlight cannot be triggered by a tap on such a
             // device.
             flashlightButton.setVisibility(View.GONE);
        }
         
        capture = new CaptureManager(this, barcodeView);
        // Reads scan options from the intent and any state saved through onSaveInstanceState. This
        // is done before decode() starts scanning.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first, and only keys it does not consume reach the default
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    /**
     * The button label is the only torch state kept here, so this branch relies on it still
     * equalling the turn_on_flashlight text set in onTorchOff().
     */
    public void switchFlashlight(View view) {
        if (getString(R.string.turn_on_flashlight).equals(flashlightButton.getText())) {
        	barcodeView.setTorchOn();
        } else {
        	barcodeView.setTorchOff();
        }
    }
	 
}
