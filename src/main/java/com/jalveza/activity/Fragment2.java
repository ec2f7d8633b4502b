/*
 * Shows a single button whose tap is delegated to a callback supplied by the hosting code through
 * setCallBack. The callback must be set before the first tap. The fragment also reports pause and
 * resume to TCAgent.
 */
package com.jalveza.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalveza.weather.R;
import com.tendcloud.tenddata.TCAgent;

public class Fragment2 extends Fragment {

	private Fragment1.ChangeFragment change;
	private Button button;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View view = inflater.inflate(R.layout.fragment_second, null);
		 button = (Button) view.findViewById(R.id.First_btn);
		 button.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				// Open is always called first; if it returns false Close follows, and if it
				// returns true Open is called a second time.
				if(!change.Open()){
					change.Close();
				}else{
					change.Open();
				}
			}
		 });
		return view;
	}
	
	/**
	 * The callback is typed as Fragment1.ChangeFragment, not the ChangeFragment2 interface
	 * declared below.
	 */
	public void setCallBack(Fragment1.ChangeFragment change){
		this.change = change;
	}
	
	public interface ChangeFragment2{
		public boolean Open();
		public boolean Close();
	}
	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPause(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(getActivity());
	}

}
