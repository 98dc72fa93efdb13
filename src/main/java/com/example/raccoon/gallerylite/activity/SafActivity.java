/*
 * Opens the system document picker for a single image and passes the chosen content URI to
 * CropActivity in SAF mode, relaying a successful crop result (code 329) to its own caller.
 * Cancelling the picker finishes the activity. Returning from CropActivity without that result
 * reopens the picker.
 */
package com.example.raccoon.gallerylite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SafActivity extends AppCompatActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View view = new View(SafActivity.this);
        setContentView(view);
		try	{
            openDocumentPicker();

        }catch (Exception e){
		    // If no activity can handle the picker intent, startActivityForResult throws and this
		    // toast is shown. The activity then stays on its blank view.
		    Toast.makeText(SafActivity.this,"当前设备不支持SAF存储框架，请进入【会话微件设置】中关闭使用SAF存储框架选项",Toast.LENGTH_LONG).show();
            }

    }
    public final void openDocumentPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(intent,1934);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1934: {
				if (resultCode == RESULT_OK) {
					Intent cropIntent = getIntent();
					cropIntent.setClass(SafActivity.this, CropActivity.class);
					cropIntent.putExtra("SAF_MODE_KEY", true);
					cropIntent.putExtra("INTENT_IMAGE_URI_KEY", data.getData());
					startActivityForResult(cropIntent, 123);
				} else {
					finish();
				}
			}
			break;
			case 123: {
				if (resultCode == 329) {
					setResult(329, data);
					finish();
				} else {
					openDocumentPicker();
				}
			}
			break;
		}
	}
}
