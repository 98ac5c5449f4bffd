/*
 * Recording dialog that starts a SoundMeter as soon as it is created and redraws a volume image
 * from the measured amplitude every 300 ms. The stop button ends the recording and passes the file
 * path to the listener. The cancel button, or a cancel of the dialog, ends the recording without
 * reporting anything.
 */
package com.renletix.aixuebentea.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.utils.ResUtils;
import com.renletix.aixuebentea.utils.SoundMeter;

public class SoundDialog extends Dialog
{
	public View root;
	@Bind(R.id.volume)
    ImageView volume;

	private SoundMeter mSensor;
	/**
	 * The Handler is created on the thread that builds the dialog, so the poll task runs on that
	 * thread and can update the image.
	 */
	private Handler mHandler = new Handler();

	private static final int POLL_INTERVAL = 300;

	private onSpeakListener listener;
	public Context context;
	String voiceName="Sound.mp3";
	public SoundDialog(Context context, onSpeakListener listener) {
		super(context, R.style.soundDialog);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = LayoutInflater.from(context).inflate(
				R.layout.dialog_sound, null);
		this.setContentView(root);
		ButterKnife.bind(this, root);
		mSensor = new SoundMeter();
		startVoice(voiceName);
	}

	@OnClick({ R.id.stopSpeak, R.id.cancel })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.stopSpeak:
			stopVoice();
			// The reported path is the "sound" save directory joined directly with voiceName, with
			// no separator added.
			listener.onStop(ResUtils.getSavePath("sound")+voiceName);
			this.dismiss();
			break;
		case R.id.cancel:
			stopVoice();
			this.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Covers closes that go through cancel, such as the back key, so recording does not keep
	 * running after the dialog is gone.
	 */
	@Override
	public void cancel() {
		stopVoice();
		super.cancel();
	}

	public interface onSpeakListener {
		void onStop(String voicePath);
	}

	private void startVoice(String fileName){
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, POLL_INTERVAL);
		start(fileName);
	}

	private void stopVoice(){
		stop();
	}

	private void start(String name) {
		mSensor.start(name);
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
	}

	@SuppressWarnings("deprecation")
	private void stop() {
		// Both tasks are removed before the meter stops, which ends the poll loop, so no redraw
		// runs after stop.
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mSensor.stop();
		volume.setImageResource(R.drawable.amp1);
	}

	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};

	private Runnable mPollTask = new Runnable() {
		public void run() {
			double amp = mSensor.getAmplitude();
			mSensor.updateDisplay(amp, volume);
			// The task reschedules itself, so polling repeats every POLL_INTERVAL until stop
			// removes it.
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};
}
