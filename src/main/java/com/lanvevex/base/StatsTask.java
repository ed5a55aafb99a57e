/*
 * Background task that saves a Stats object; execute it with the Stats first and a Context second,
 * or the casts fail on the background thread.
 */
package com.lanvevex.base;

import android.content.Context;
import android.os.AsyncTask;

public class StatsTask extends AsyncTask<Object, Void, Void> {
    @Override
    protected Void doInBackground(Object... arg0) {
        GameData.sStats.saveObject(
                (Stats) arg0[0],
                (Context) arg0[1]);
        return null;
    }
    
}
