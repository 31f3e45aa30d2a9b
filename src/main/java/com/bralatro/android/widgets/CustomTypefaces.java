/*
 * Lists bundled font files. Each constant holds the relative path of one file under a fonts
 * folder, and getPath returns it for loading the typeface.
 */
package com.bralatro.android.widgets;

public enum CustomTypefaces {
	
	HelveticaNeueLight("fonts/HelveticaNeueLTCom-Lt.ttf"),
	HelveticaNeueMedium("fonts/HelveticaNeueLTCom-Md.ttf"),
	HelveticaNeueBold("fonts/HelveticaNeueLTCom-Bd.ttf"),
	HelveticaNeueHeavy("fonts/HelveticaNeueLTCom-Hv.ttf"),
	
	NewJuneRegular("fonts/NewJuneRegular.ttf"),
	NewJuneRularItalic("fonts/NewJuneRularItalic.ttf"),
	NewJuneMedium("fonts/NewJuneMedium.ttf"),
	NewJuneFine("fonts/NewJuneFine.ttf"),
	NewJuneLight("fonts/NewJuneLight.ttf"),
	NewJuneBold("fonts/NewJuneBold.ttf");
	
	private String path;
	CustomTypefaces(String path){
		this.path = path;
	}
	
	public String getPath(){
		return path;
	}
}
