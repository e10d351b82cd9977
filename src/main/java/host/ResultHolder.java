package host;

import common.ResultListener;

/** Holds the handler of one activity result. */
public final class ResultHolder {
    public ResultListener listener;
}
