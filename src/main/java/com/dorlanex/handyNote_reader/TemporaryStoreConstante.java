/*
 * Hands extracted text and images to other components by broadcast: each extract method puts an
 * ExtractObj under "obj" and sends one of the ACTION_EXTRACT_ actions. The Bitmap form of
 * extractImg saves a PNG under handyNote/clip on external storage on a background thread, through
 * saveClipBitmap and saveBitmap, and broadcasts only the file path. extractTxt puts its thumbnail
 * Bitmap into the Intent directly. Also resolves type display names by reflection on R.string and
 * opens the extract list.
 */
package com.dorlanex.handyNote_reader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dorlanex.core.readlib.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.UUID;

public class TemporaryStoreConstante{

    public static final String EXTRACT_PARAM_OBJ = "obj";
    public static final String EXTRACT_PARAM_THUMBNAIL="thumbnail";
    public static final String EXTRACT_PARAM_BITMAP="bitmap";
    public static final String EXTRACT_PARAM_BITMAP_FILE="bitmap_file";


    public static final String ACTION_EXTRACT_NOTIFY="com.dorlanex.handyNote.extract.notify";
    public static final String ACTION_EXTRACT_TXT="com.dorlanex.handyNote.extract.txt";
    public static final String ACTION_EXTRACT_IMG="com.dorlanex.handyNote.extract.img";
    
    
    /**
     * Looks up a string named "temp_name_" plus the type, e.g. temp_name_3 for type 3, among the
     * app's own strings. When no such field exists, the exception is swallowed and the number
     * itself, "3", is returned.
     */
    public static final String getTempTypeName(Context context,int type) {
        String name = type+"";
        try {
            // getField finds only public fields; generated R.string fields are public static ints,
            // hence getInt(null) with no instance.
            Field f=R.string.class.getField("temp_name_"+type);
            if (f!=null) {
                int id=f.getInt(null);
                name =context.getResources().getString(id);
            }
        }catch(Exception ex) {
            
        }
        return name;
    }

	public static void extractTxt(
			final Context context,
			final ExtractObj obj,
			final Bitmap thumbnail){
				Intent intent = new Intent();
				intent.setAction(ACTION_EXTRACT_TXT);
				intent.putExtra(EXTRACT_PARAM_OBJ, obj);
				intent.putExtra(EXTRACT_PARAM_THUMBNAIL, thumbnail);
				context.sendBroadcast(intent);
			}
	
	public static String guid(){
        return UUID.randomUUID().toString();
	}

	public static void extractImg(
			final Context context,
			final ExtractObj obj,
			final String file) {
				Intent intent = new Intent();
				intent.setAction(ACTION_EXTRACT_IMG);
				intent.putExtra(EXTRACT_PARAM_OBJ, obj);
				// With a null file nothing is sent at all, so no image broadcast goes out without
				// a path.
				if(file!=null){
				    intent.putExtra(EXTRACT_PARAM_BITMAP_FILE, file);
				    context.sendBroadcast(intent);
				}
			}

	public static void extractImg(
			final Context context,
			final ExtractObj obj,
			final Bitmap bitmap) {
		// Compression and the file write run on a new thread so the caller returns at once; the
		// broadcast is sent from that thread after the write.
		new Thread(new Runnable() {
			public void run() {
				Intent intent = new Intent();
				intent.setAction(ACTION_EXTRACT_IMG);
				intent.putExtra(EXTRACT_PARAM_OBJ, obj);
				// A random UUID name, 36 characters plus ".png", keeps extractions running at the
				// same time from overwriting each other's files.
				String fileName = guid() + ".png";
				
				// needClose true recycles the caller's bitmap after the write, whether or not it
				// succeeded, so the caller must not draw it afterwards.
				String path=saveClipBitmap(fileName, bitmap, Bitmap.CompressFormat.PNG, true);
                // A failed save drops the extraction with no broadcast and no error to the caller.
                if(path!=null){
                    intent.putExtra(EXTRACT_PARAM_BITMAP_FILE, path);
                    context.sendBroadcast(intent);
                }
			}
		}).start();
	}
	
	public static void extractNotify(final Context context){
		Intent intent = new Intent();
		intent.setAction(ACTION_EXTRACT_NOTIFY);
		context.sendBroadcast(intent);
	}
	
	public static final void openExtractList(Context context) {
        Intent intent=new Intent();
        intent.setComponent(ConstVar.NOTE_EXTRACT_COMPONENT);
        context.startActivity(intent);
    }
	
	 /**
	  * Writes into handyNote/clip under external storage and returns that path, or null for a null
	  * bitmap, a thrown exception or a failed write.
	  */
	 public static String saveClipBitmap
     (String fileName,
             Bitmap bitmap, 
             Bitmap.CompressFormat fmt, 
             boolean needClose ){
 String path = null;
 if ( bitmap == null ) {
     return path;
 }
 try{            
     String root_path = Environment.getExternalStorageDirectory()+"/handyNote/clip";
     path = root_path + "/" + fileName;
     File dir = new File(root_path);
     // The mkdirs result is not checked; if the directory cannot be made, opening the
     // FileOutputStream fails and saveBitmap returns null.
     if (!dir.exists()) {
         dir.mkdirs();
     }

     path = saveBitmap(path, bitmap, fmt,  needClose);
 }
 catch (Exception ee){
	 ee.printStackTrace();
	 path = null;
 }
 return path;
}    

    public static String saveBitmap
    (String s_file, Bitmap bitmap,
            Bitmap.CompressFormat fmt, boolean needClose ) {
if ( bitmap == null || s_file == null) { 
    return null;}
try {
    File file = new File(s_file);
    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
        // A false compress result nulls the returned path, but the file already created, possibly
        // partly written, stays on disk.
        if (!bitmap.compress(fmt, 85, bos))
            s_file = null;
        bos.flush();
    } catch (Exception e) {
        e.printStackTrace();                
        s_file = null;
    }
    if ( needClose ) {
        bitmap.recycle();
    }
} catch (Exception ee){
    s_file = null;
}
return s_file;
}
}
