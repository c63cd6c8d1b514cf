package de.renvivex.mvplib.async;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * Test variant used by MVPTestParent: runs the work synchronously on the calling thread and
 * delivers its result before execute() returns, without any loader.
 */
public class AsyncOperationTestImpl<T> extends AsyncOperationImpl<T> {

    public AsyncOperationTestImpl(int loaderID, MVPPresenter parentPresenter, IDoInBackground<T> doInBackground) {
        super(loaderID, parentPresenter, doInBackground);
    }

    @Override
    protected void doWork() {
        mLoading = true;
        deliverResult(run(mDoInBackground));
    }
}
