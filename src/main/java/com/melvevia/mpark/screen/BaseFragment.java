package com.melvevia.mpark.screen;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {
    protected Context mContext;
    protected View mRootView;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Looks up a view in the cached root view, if one exists
     */
    protected View findViewById(int id) {
       if(mRootView !=null)
       {
           return mRootView.findViewById(id);
       }

        return null;
    }


}
