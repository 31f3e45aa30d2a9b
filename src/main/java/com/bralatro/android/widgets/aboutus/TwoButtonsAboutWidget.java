/*
 * Lays out two labelled buttons for the about screen, stacked vertically inside a block of fixed
 * height 90 with a 10-unit spacer between them. Each button sits in its own full-width,
 * wrap-content container. Callers set captions through setTitle1/setTitle2 and reach the buttons
 * through the getters, for example to connect click handlers. destroyView() clears both button
 * references, after which the String setters do nothing and the getters return null.
 */
package com.bralatro.android.widgets.aboutus;

import com.bralatro.android.base.MLString;
import com.bralatro.android.widget.AContainerWidget;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class TwoButtonsAboutWidget extends AContainerWidget {

    /**
     * button 1
     */
    private LabelButtonWidget button_1  =   null;
    /**
     * button 2
     */
    private LabelButtonWidget button_2  =   null;
	
	/**
	 *  Constructor of TwoButtonsAboutWidget
	 */
	public TwoButtonsAboutWidget() {
		setStyle(CSSStyles.instance.aboutFeatureContent);
		setLayout(Layout.VERTICAL_LAYOUT);
		setHeight(90);
        
        // First row container; it stays attached to this widget, so only the button inside it
        // needs a field.
        ContainerWidget container = addWidget(new ContainerWidget());
        container.setLayout(Layout.BASIC_LAYOUT);
        container.setWidth(MATCH_PARENT);
        container.setHeight(WRAP_CONTENT);
        
        button_1    =   container.addWidget(new LabelButtonWidget(CSSStyles.instance.aboutButton));
        
        // Empty container used only as a 10-unit vertical gap between the two button rows.
        ContainerWidget placeholder =   addWidget(new ContainerWidget());
        placeholder.setHeight(10);
        
        // The local variable is reused for the second row, since the first row no longer needs to
        // be referenced here.
        container = addWidget(new ContainerWidget());
        container.setLayout(Layout.BASIC_LAYOUT);
        container.setWidth(MATCH_PARENT);
        container.setHeight(WRAP_CONTENT);
        
        button_2    =   container.addWidget(new LabelButtonWidget(CSSStyles.instance.aboutButton));
        
	}

    @Override
    protected void viewCreated() {
    }

    @Override
    protected void destroyView() {
        // Dropping the references here makes later setTitle calls no-ops and makes
        // getButton1/getButton2 return null.
        this.button_1   =   null;
        this.button_2   =   null;
    }
    
    /**
     * get button 1
     * @return
     */
    public LabelButtonWidget getButton1() {
        return this.button_1;
    }
    
    /**
     * set title 1
     * @param title
     */
    public void setTitle1(String title) {
        if( null != this.button_1 ) {
            this.button_1.setText(title);
        }
    }
    
    /**
     * set title 1
     * @param title
     */
    public void setTitle1(MLString title) {
        // The title must not be null here; it is converted with toString() before delegating to
        // the String overload.
        setTitle1(title.toString());
    }
    
    /**
     * get button 2
     * @return
     */
    public LabelButtonWidget getButton2() {
        return this.button_2;
    }
    
    /**
     * set title 2
     * @param title
     */
    public void setTitle2(String title) {
        if( null != this.button_2 ) {
            this.button_2.setText(title);
        }
    }
    
    /**
     * set title 2
     * @param title
     */
    public void setTitle2(MLString title) {
        // Same as setTitle1: the title must be non-null, since it is converted with toString()
        // before delegating.
        setTitle2(title.toString());
    }

}
