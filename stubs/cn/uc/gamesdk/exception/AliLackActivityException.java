// Stand-in for the UC game SDK's exception for a call without an Activity (see UCGameSdk).
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
}
