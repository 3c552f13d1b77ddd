package io.rong.calllib;

/**
 * Stands in for RongCloud's CameraSwitchCallBack, passed along when switching cameras.
 */
public interface CameraSwitchCallBack {
}
