/*
 * Defines the intent actions, extra keys, page and document type codes and explicit component
 * names used between the note app, the reader and the browser, plus static helpers that build
 * Intents from them. Each open helper fills an Intent with a component from GlobalConst or this
 * class, an action and extras keyed by these constants, then calls context.startActivity at once.
 * getBrowserClipIntent instead returns its Intent for the caller to start. QueryParam reads
 * several of these keys back from an incoming Intent, so changing a value here also changes what
 * that lookup finds. Two string helpers strip a directory and an extension from file paths.
 */
package com.dorlanex.handyNote_reader;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorlanex.core.GlobalConst;

public class ConstVar{

    /**
     * Numeric page type codes, consecutive from 1000 to 1006. editImagePage stores the string
     * PAGE_TYPE_SCREENCAPTURE under the PAGE_TYPE key, so a value under that key may be a string
     * rather than one of these ints.
     */
    public static final int PAGE_TYPE_WORD = 1000;
    public static final int PAGE_TYPE_SKETCH = 1001;
    public static final int PAGE_TYPE_IMAGE = 1002;
    public static final int PAGE_TYPE_AUDIO = 1003;
    public static final int PAGE_TYPE_VIDEO = 1004;
    public static final int PAGE_TYPE_BROWSER = 1005;
    public static final int PAGE_TYPE_BOOK = 1006;
    
    public static final String PAGE_TYPE_READER = "reader";
    public static final String PAGE_ACTION_ADDIMAGE = "add_image";
    public static final String PAGE_ACTION_EDIT = "edit";
    public static final String PAGE_ACTION_DELETE = "delete";
    /**
     * Fully qualified action strings passed to Intent.setAction; openPage and openDocument use the
     * two open actions, and QueryParam.isNewPage matches the two new-page actions
     * case-insensitively.
     */
    public static final String PAGE_ACTION_OPEN_PAGE = "com.dorlanex.action.page.openpage";
    public static final String PAGE_ACTION_OPEN_DOC = "com.dorlanex.action.page.opendoc";
    public static final String PAGE_ACTION_NEW_PAGE = "com.dorlanex.action.page.newpage";
    public static final String PAGE_ACTION_NEW_DOC = "com.dorlanex.action.page.newdoc";
    public static final String PAGE_ACTION_NEW_SINGLE_PAGE_DOC = "com.dorlanex.action.page.newSinglePageDoc";
    public static final String PAGE_ACTION_OBJECT_FULLSCREEN = "com.dorlanex.action.page.object.fullscreen";
    
    /**
     * Package and class pairs that become the ComponentName constants below; an explicit component
     * sends startActivity to that exact activity and throws ActivityNotFoundException when no such
     * activity is installed.
     */
    public static final String WJBROWSER_PACKAGE = "com.dorlanex.wjbrowser";
    public static final String WJBROWSER_CLASS = "com.dorlanex.wjbrowser.activities.MainActivityForClip";
    
    public static final String READER_PACKAGE = "com.dorlanex.wjreader";
    public static final String READER_MAIN_CLASS = "com.dorlanex.wjreader.book.android.XBook";
  
    public static final String HANDYNOTE_HOME_CLASS = "com.dorlanex.handyNote.shelf.simple.SimpleDocShelfActivity";
    public static final String HANDYNOTE_NOTE_CLASS = "com.dorlanex.handyNote.main.HandyNote";
    public static final String HANDYNOTE_EXTRACT_CLASS = "com.dorlanex.handyNote.main.ExtractViewActivity";
    public static final String HANDYNOTE_NOTEEXTERNAL_CLASS = "com.dorlanex.handyNote.main.HandyNote";
    public static final String HANDYNOTE_DUMMY_CLASS = "com.dorlanex.handyNote.main.ReaderNoteForwardActivity";
//************************WJReader
    public static final String BOOK_PATH = "book_path";
    public static final String BOOK_NAME = "book_name";
    /**
     * NOTE_ID and NOTE_INDEX are the extra keys openBookReader uses for the note id and its
     * position string.
     */
    public static final String NOTE_ID = "note_id";
    public static final String NOTE_INDEX = "note_index";

    /**
     * Built once at class load and shared by every Intent that uses them; ComponentName is
     * immutable, so sharing one instance changes nothing between calls.
     */
    public static final ComponentName WJBROWSER_COMPONENT = new ComponentName(WJBROWSER_PACKAGE,WJBROWSER_CLASS);
    public static final ComponentName NOTE_HOME_COMPONENT = new ComponentName(GlobalConst.HANDYNOTE_PACKAGE,HANDYNOTE_HOME_CLASS);
    public static final ComponentName NOTE_EXTRACT_COMPONENT = new ComponentName(GlobalConst.HANDYNOTE_PACKAGE,HANDYNOTE_EXTRACT_CLASS);
    public static final ComponentName READER_COMPONENT = new ComponentName(READER_PACKAGE,READER_MAIN_CLASS);
    
    /**
     * Several keys share a value: PAGE_ID and PARAM_PAGE_ID are both "pageId", SECTION_ID and
     * PARAM_DOC_ID both "docId", PAGE_TYPE and PARAM_PAGE_TYPE both "page_type", so either name
     * reads the same extra.
     */
    public static final String PAGE_ID = "pageId";
    public static final String SECTION_ID = "docId";
    public static final String NOTE_TEXT = "text";
    public static final String EVENT_ID = "eventId";
    public static final String NOTIFICATION_ID_KEY = "notificationid";
    public static final String PAGE_ACTION = "action";
    public static final String PAGE_TYPE = "page_type";
    /**
     * FROM_TYPE is the key and the three FROM_TYPE_ values are what is stored under it;
     * openImagePage sets FROM_TYPE_READER and QueryParam.isFromReader tests for it.
     */
    public static final String FROM_TYPE = "from_type";
    public static final String FROM_TYPE_READER = "from_type_reader";
    public static final String FROM_TYPE_BROWSER = "from_type_browser";
    public static final String FROM_TYPE_APP = "from_type_app";
    public static final String PARAM_PAGE_TYPE = "page_type";
    public static final String PARAM_PAGE_ID = "pageId";
    public static final String PARAM_APPWIDGET_ID = "appWidgetId";
    public static final String PARAM_FROM_HANDYNOTE = "fromHandyNote";
    public static final String PARAM_DOC_ID = "docId";
    public static final String IMAGE_FILE_NAME = "image_file";
    public static final String PARAM_PAGE_FILE = "page_file";
    public static final String PARAM_PAGE_CONTENT = "page_content";
    public static final String PAGE_FILE_ADDIMAGE = "add_image_file";
    
    /**
     * Only the six-argument editImagePage fills these two keys, with the package and class name
     * its caller passes in.
     */
    public static final String SOURCE_PACKAGE_NAME = "source_package_name";
    public static final String SOURCE_CLASS_NAME = "source_class_name";
    
    public static final String PARAM_BG_PATH = "bg_path";
    public static final String PARAM_Orientation = "orientation";
    public static final String PARAM_ERROR = "errorMsg";
    
    public static final String CAPTURE_TEXT="capture_txt";
    public static final String CAPTURE_IMG_PATH="capture_path";
    public static final String CAPTURE_TITLE="capture_title";
    
    public static final int DOC_TYPE_NORMAL = 1;
    public static final int DOC_TYPE_READER = 2;
    public static final int DOC_TYPE_BROWSER = 3;
    public static final int DOC_TYPE_CAPTURE = 4;
    
    public static final String PARAM_BROWSER_FORCE_CLIP = "forceClip";
    
    public static final String PAGE_TYPE_SCREENCAPTURE = "screen_capture";
    
    public static final String RECEIVER_ALERT_ACTION = "com.dorlanex.handynote.action.EVENT_REMINDER";
    public static final String RECEIVER_ALERT_EVENTIDS = "eventids";
    public static final String RECEIVER_ALERT_TITLES = "titles";
    public static final String DELETE_EVENT_ACTION = "com.dorlanex.handynote.action.DELETE_EVENT";
    
    
    
    /**
     * Of the helpers here only this one and the editImagePage overloads set
     * FLAG_ACTIVITY_NEW_TASK; Android requires that flag when startActivity is called from a
     * non-Activity context, so the other open helpers need an Activity context.
     */
    public static final void openNoteHome(Context context){
        Intent intent=new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(GlobalConst.SHELF_COMPONENT);
        context.startActivity(intent);
    }
    
    /**
     * Starts GlobalConst.NOTE_COMPONENT bare, with no action and no extras.
     */
    public static final void openNote(Context context) {
        Intent intent=new Intent();
        intent.setComponent(GlobalConst.NOTE_COMPONENT);
        context.startActivity(intent);
    }
    /**
     * Same as openNote but targets GlobalConst.NOTE_EXTERNAL_COMPONENT.
     */
    public static final void openNoteExternal(Context context) {
        Intent intent=new Intent();
        intent.setComponent(GlobalConst.NOTE_EXTERNAL_COMPONENT);
        context.startActivity(intent);
    }
    
    /**
     * Sends the document id under "docId" with the open-doc action; a null id is still put, and
     * the receiver then reads null from getStringExtra.
     */
    public static final void openDocument(Context context, String id) {
            Intent intent=new Intent();
            intent.setComponent(GlobalConst.NOTE_COMPONENT);
            intent.setAction(PAGE_ACTION_OPEN_DOC);
            intent.putExtra(PARAM_DOC_ID, id);
            context.startActivity(intent);
    }
    
    /**
     * Delegates with orientation -1, the value the receiver sees when the caller chose none.
     */
    public static final void openPage(Context context,String pageId) {
        openPage(context,pageId,-1);
    }
    
    public static final void openPage(Context context,String pageId,int orientation) {
        Intent intent=new Intent();
        intent.setComponent(GlobalConst.NOTE_COMPONENT);
        intent.setAction(PAGE_ACTION_OPEN_PAGE);
        intent.putExtra(PARAM_PAGE_ID, pageId);
        // Stored as an int extra, so it must be read back with getIntExtra; getStringExtra on this
        // key yields null.
        intent.putExtra(PARAM_Orientation, orientation);
        context.startActivity(intent);
    }
    
    
    
    public static final void openImagePage(Context context,String pageId) {
        openImagePage(context,pageId,-1);
    }
    
    /**
     * Differs from openPage in its target, NOTE_EXTERNAL_COMPONENT, and in adding
     * FROM_TYPE_READER, which makes QueryParam.isFromReader return true for this Intent.
     */
    public static final void openImagePage(Context context,String pageId,int orientation) {
        Intent intent=new Intent();
        intent.setComponent(GlobalConst.NOTE_EXTERNAL_COMPONENT);
        intent.setAction(PAGE_ACTION_OPEN_PAGE);
        intent.putExtra(PARAM_PAGE_ID, pageId);
        intent.putExtra(FROM_TYPE, FROM_TYPE_READER);
        intent.putExtra(PARAM_Orientation, orientation);
        context.startActivity(intent);
    }
    
//************************WJReader
    public static final void openBookReader(Context context,String bookPath,Long idNote,String posNote) {
        Intent intent=new Intent();
        intent.setComponent(ConstVar.READER_COMPONENT);
        // The later setAction replaces this one, so the reader receives ACTION_VIEW with the book
        // path as data, and this open-page action is never delivered.
        intent.setAction(ConstVar.PAGE_ACTION_OPEN_PAGE);
        // Uri.parse does not validate: a plain path such as /sdcard/a.epub becomes a Uri with no
        // scheme and that string as its path.
        intent.setData(Uri.parse(bookPath));
        // idNote is a boxed Long, so Java picks the Serializable putExtra overload over the long
        // one; a null id is stored as a null extra instead of failing on unboxing.
        intent.putExtra(ConstVar.NOTE_ID, idNote);
        intent.putExtra(ConstVar.NOTE_INDEX, posNote);
        
        intent.setAction("android.intent.action.VIEW");
        context.startActivity(intent);
    }
    /**
     * Like openBookReader without the note extras; here too the final action is ACTION_VIEW.
     */
    public static final void openBook(Context context,String bookPath) {
        Intent intent=new Intent();
        intent.setComponent(ConstVar.READER_COMPONENT);
        intent.setAction(ConstVar.PAGE_ACTION_OPEN_PAGE);
        intent.setData(Uri.parse(bookPath));
        intent.setAction("android.intent.action.VIEW");
        context.startActivity(intent);
    }
    
    /**
     * Builds the browser clip Intent but does not start it; a caller starting it from a
     * non-Activity context has to add FLAG_ACTIVITY_NEW_TASK itself.
     */
    public static final Intent getBrowserClipIntent(String uri,boolean forceClip) {
        Intent startIntent = new Intent();
        startIntent.setData(Uri.parse(uri));
        startIntent.putExtra(PARAM_FROM_HANDYNOTE, true);
        startIntent.putExtra(PARAM_BROWSER_FORCE_CLIP, forceClip);
        startIntent.setComponent(WJBROWSER_COMPONENT);
        return startIntent;
    }
    
    /**
     * Returns the last path segment without its extension: for "/sdcard/books/novel.epub" index1
     * is 13, fileName is "novel.epub", the dot is at 5, giving "novel". With no slash, lastIndexOf
     * gives -1 and substring(0) keeps the whole string; a path ending in "/" gives "".
     */
    public static String getFileNameByPath(String path) {
        
        if (path != null) {
            int index1 = path.lastIndexOf("/");
            String fileName = path.substring(index1 + 1);
            int index = fileName.lastIndexOf(".");
            // Requiring index > 0 rather than >= 0 keeps a leading dot, so ".nomedia" comes back
            // whole instead of as an empty string.
            if (index > 0) {
                return fileName.substring(0, index);
            } else {
                return fileName;
            }
        } else {
            return path;
        }
    }
    
    /**
     * Strips only the extension, with the same index > 0 rule, and leaves directories in place, so
     * the input should be a bare name: for "notes.v2/page" the last dot is in the directory and
     * the result is "notes".
     */
    public static String getFileName(String fileName){
        
        if(fileName!=null){
            int index = fileName.lastIndexOf(".");
            if(index > 0){
                fileName = fileName.substring(0, index);
            }
        }
        return fileName;
    }
    
    /**
     * Delegates with type 0, which selects the edit action.
     */
    public static void editImagePage(Context context,String flName,int orientation){
        editImagePage(context, flName, orientation,0);
    }
    
    /**
     * Packs the screen-capture page type, an action, the image path and the orientation into a
     * Bundle and starts the HANDYNOTE_DUMMY_CLASS activity in the note package. type 0 selects
     * PAGE_ACTION_EDIT; any other value, such as 1 or -1, selects PAGE_ACTION_ADDIMAGE.
     */
    public static void editImagePage(Context context,String flName,int orientation,int type){
        
            Bundle util_bundle = new Bundle();
            util_bundle.putString(ConstVar.PAGE_TYPE, ConstVar.PAGE_TYPE_SCREENCAPTURE);
            if(type == 0){
                util_bundle.putString(ConstVar.PAGE_ACTION, ConstVar.PAGE_ACTION_EDIT);
            }else{
                util_bundle.putString(ConstVar.PAGE_ACTION, ConstVar.PAGE_ACTION_ADDIMAGE);
            }
            util_bundle.putString(ConstVar.PARAM_BG_PATH, flName);
            util_bundle.putInt(ConstVar.PARAM_Orientation, orientation);
            
            Intent intent = new Intent();
            // putExtras copies the bundle's entries into the Intent, so later changes to
            // util_bundle would not reach it.
            intent.putExtras(util_bundle);
            

            try {
                ComponentName cmpName = new ComponentName(GlobalConst.HANDYNOTE_PACKAGE,
                        HANDYNOTE_DUMMY_CLASS);
                intent.setComponent(cmpName);
                // setFlags replaces any earlier flags rather than adding to them; NEW_TASK lets
                // this start from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                
            } catch (ActivityNotFoundException anfe) {
                // When no activity matches the component the failure is only logged and the caller
                // gets no signal; other runtime exceptions still propagate.
                anfe.printStackTrace();
            }
        
    }
    
    /**
     * Same as the four-argument form, plus the caller's packageName and className under
     * SOURCE_PACKAGE_NAME and SOURCE_CLASS_NAME; null names are stored as null.
     */
    public static void editImagePage(Context context,String flName,int orientation,int type,String packageName,String className){
            Bundle util_bundle = new Bundle();
            util_bundle.putString(ConstVar.PAGE_TYPE, ConstVar.PAGE_TYPE_SCREENCAPTURE);
            if(type == 0){
                util_bundle.putString(ConstVar.PAGE_ACTION, ConstVar.PAGE_ACTION_EDIT);
            }else{
                util_bundle.putString(ConstVar.PAGE_ACTION, ConstVar.PAGE_ACTION_ADDIMAGE);
            }
            util_bundle.putString(ConstVar.PARAM_BG_PATH, flName);
            util_bundle.putInt(ConstVar.PARAM_Orientation, orientation);
            util_bundle.putString(ConstVar.SOURCE_PACKAGE_NAME, packageName);
            util_bundle.putString(ConstVar.SOURCE_CLASS_NAME, className);
            
            Intent intent = new Intent();
            intent.putExtras(util_bundle);
            

            try {
                ComponentName cmpName = new ComponentName(GlobalConst.HANDYNOTE_PACKAGE,
                        HANDYNOTE_DUMMY_CLASS);
                intent.setComponent(cmpName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
        
    }
}
