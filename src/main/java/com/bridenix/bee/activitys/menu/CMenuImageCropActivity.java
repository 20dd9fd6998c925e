package com.bridenix.bee.activitys.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.widget.CCropImageView;
import com.bridenix.bee.ui.widget.ShowMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image at CROP_FILEPATH in place, overwriting that file, and returns the same path in
 * CROP_FILEPATH with RESULT_OK.
 */
public class CMenuImageCropActivity extends Activity implements android.view.View.OnClickListener{

	private CCropImageView cropView;
	private String filePath;
	private float scale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Intent data = this.getIntent();
		scale = data.getFloatExtra("com.bridenix.bee.CROP_SCALE", 0.00f);
		filePath = data.getStringExtra("com.bridenix.bee.CROP_FILEPATH");
		 // A missing or non-positive scale means no crop. The path is returned unchanged at once,
		 // before any layout is set.
		 if(scale <= 0f){
			this.setResultPath(filePath);
			this.finish();
			 return;
		 }
		 
		 if (TextUtils.isEmpty(filePath)) {
				Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
				this.setResultPath(filePath);
				this.finish();
				return;
			}
		 File cropFile = new File(filePath);
		 // Even when the file is missing, the path is still returned with RESULT_OK.
		 if (!cropFile.exists()) {
				this.setResultPath(filePath);
				Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
				this.finish();
				return;
		 }
		
		
		setContentView(R.layout.activity_cropview);
	
		this.findViewById(R.id.btn_crop_done).setOnClickListener(this);
		this.findViewById(R.id.btn_back).setOnClickListener(this);
		
		cropView = (CCropImageView) this.findViewById(
				R.id.cropImageView);

		this.setupCropView(BitmapFactory.decodeFile(filePath));
	}
	
	private void setupCropView(Bitmap bitmap) {
		cropView.setTouchPaddingInDp( 15 ) ;

		cropView.setHandleShowMode( ShowMode.SHOW_ALWAYS ) ;
		cropView.setGuideShowMode( ShowMode.SHOW_ON_TOUCH ) ;

		cropView.setImageBitmap( bitmap ) ;

		// Crop height follows the scale, capped at MAX_SIZE
		int MAX_SIZE = 480;
		
		// Width is fixed at 320, so only the ratio matters. Scale 1 gives 320:320, scale 1.5 gives
		// 320:480, and scale 2 gives 640, which is capped to 480.
		int cropHeight = (int) ( 320 * scale);
		if ( cropHeight > MAX_SIZE ) cropHeight = MAX_SIZE ;
		cropView.setCropRatio(320 , cropHeight);

		
	}
	@Override
	public void onClick(View v){
		int id = v.getId();
		if (id == R.id.btn_crop_done) {
			Bitmap cropped;
			cropped = cropView.getCroppedBitmap();
			// Writes the crop over the original file as JPEG at quality 50, so the unchanged path
			// now holds the cropped image.
			this.saveBitmap(cropped);
			this.setResultPath(filePath);
			this.finish();
		}else if(id == R.id.btn_back){
			// Back leaves the file untouched but still reports RESULT_OK with the original path.
			this.setResultPath(filePath);
			this.finish();
		}
	}
	private void setResultPath( String path){
		// For an empty path no result is set, so the caller gets the activity's default
		// RESULT_CANCELED.
		if (TextUtils.isEmpty(path)) {
			return;
		}
		Intent result = new Intent();
		result.putExtra("com.bridenix.bee.CROP_FILEPATH", path);
		this.setResult(RESULT_OK, result);
	}
	private void saveBitmap(Bitmap b){
		File file = new File(filePath);
		 try { 
		  file.createNewFile();
		  final FileOutputStream fOut = new FileOutputStream( file ); 
		  b.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
		     fOut.flush(); 
		     fOut.close(); 
		     } catch (IOException e) { 
		      e.printStackTrace(); 
		   } 
	}
}
