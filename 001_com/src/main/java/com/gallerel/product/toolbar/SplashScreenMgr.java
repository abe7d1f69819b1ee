/*
 * Lazily creates one shared splash screen on the first show. Each show runs on a new thread so
 * that the caller does not wait, and hide does nothing if show was never called.
 */
package com.gallerel.product.toolbar;

public class SplashScreenMgr {
	
	private static SplashScreenMgr _splashScreenMgr = null;
	
	private SplashScreen _splashScreen = null;
	
	
	public static void show(){
		
		if (_splashScreenMgr == null){
			_splashScreenMgr = new SplashScreenMgr();
		}
		
		_splashScreenMgr.Show();	
	}
	
	public static void hide(){
		if (_splashScreenMgr == null){
			return;
		}
		
		_splashScreenMgr.Hide();
	}
	
	private SplashScreenMgr(){
		_splashScreen = new SplashScreen();
		
		_splashScreen.createSplashScreen();
	}
	
	
	private void Show(){
		new Thread(new Runnable() {
		     public void run()
			 {
				_splashScreen.showSplashScreen();
			 }
	     }).start();
	}
	
	private void Hide(){
		_splashScreen.hideSplash();
	}
}
