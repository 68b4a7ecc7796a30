/*
 * Keeps a process-wide registry of ProtocolAgreeCallback instances as a list under the
 * PROTOCOL_CALL key of a static map; the splash screen reads this list and runs each callback in
 * order before startup goes on.
 */
package com.quavoto.plugins;

import android.app.Activity;

import com.quavoto.plugins.callbacks.BooleanResultCB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProtocolTaskMsg {

    public static final String PROTOCOL_CALL ="PROTOCOL_CALL";
    public interface ProtocolAgreeCallback{
        void callback(Activity activity);
    }
    @Deprecated
    public interface ProtocolTask{
        void showProtocol(Activity activity,BooleanResultCB resCB);
    }
    @Deprecated
    public static final String PROTOCOL_TASK ="PROTOCOL_TASK";
    public static Map<String, Object> tasks = new HashMap<String, Object>();

    /**
     * Creates the list on first use, then appends to it; duplicates are kept, so a callback added
     * twice runs twice.
     */
    public static void addProtocolTask(ProtocolAgreeCallback callback){
        Object o = tasks.get(PROTOCOL_CALL);
        if(o==null){
            o = new ArrayList<ProtocolAgreeCallback>();
            tasks.put(PROTOCOL_CALL,o);
        }
        ArrayList<ProtocolAgreeCallback> taskList = (ArrayList<ProtocolAgreeCallback>) o;
        taskList.add(callback);
    }
}
