/*
 * Answers questions about one incoming Intent: whether it came from the reader, which page id it
 * carries, whether its action asks for a new page, and which image file to add. Each query
 * tolerates a null intent and then returns false or null.
 */
package com.dorlanex.handyNote_reader;

import android.content.Intent;

import com.dorlanex.core.util.StringUtils;

public class QueryParam{

    /**
     * Holds the caller's own Intent, not a copy, so the extra removed by addImg is also gone for
     * every other holder of that Intent.
     */
    public Intent intent;
    
    public QueryParam(Intent intent){
        this.intent = intent;
    }
    
    public boolean isFromReader(){
        
        boolean bool_result = false;
        if (intent != null) {
            
            String fromType = intent.getStringExtra(ConstVar.FROM_TYPE);
            if (!StringUtils.isNull(fromType)) {
                bool_result = fromType.equalsIgnoreCase(ConstVar.FROM_TYPE_READER);
            }
        }
        return bool_result;
    }
    
    public String addImg(){
        
        String imageFile = null;
        if (intent != null) {
            
            // The value is removed once read, so a second call on the same Intent returns null.
            imageFile = intent.getStringExtra(ConstVar.PAGE_FILE_ADDIMAGE);
            if (!StringUtils.isNull(imageFile)) {
                intent.removeExtra(ConstVar.PAGE_FILE_ADDIMAGE);
            }
        }
        return imageFile;
    }
    
    public String getPageId(){
        return intent != null ? intent.getStringExtra(ConstVar.PARAM_PAGE_ID) : null;
    }
    public boolean isNewPage(){
        boolean result = false;
        if (intent != null) {
            String action = intent.getAction();
            if (action != null
                    && (action.equalsIgnoreCase(ConstVar.PAGE_ACTION_NEW_PAGE)
                            || action.equalsIgnoreCase(ConstVar.PAGE_ACTION_NEW_SINGLE_PAGE_DOC))) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
}
