// Stand-in for the UC game SDK's event receiver base (see UCGameSdk).
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
