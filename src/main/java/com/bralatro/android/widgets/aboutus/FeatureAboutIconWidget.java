/*
 * Builds an about-screen feature block: a title label stacked above an inner container that holds
 * an icon image and a detail label, all created once in the constructor. Callers fill it through
 * the setters. The MLString overloads convert to String and hand off to the String forms. Each
 * setter checks its target for null, so calls made after destroy() has cleared the references do
 * nothing instead of throwing.
 */
package com.bralatro.android.widgets.aboutus;

import com.bralatro.android.base.MLString;
import com.bralatro.android.widget.AContainerWidget;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class FeatureAboutIconWidget extends AContainerWidget {

    /**
     * title label
     */
    private LabelWidget title   =   null;
    /**
     * content
     */
    private LabelWidget content =   null;
    /**
     * icon
     */
    private ImageWidget icon    =   null;
	
	/**
	 * Constructor of FeatureAboutIconWidget
	 */
	public FeatureAboutIconWidget() {
		setStyle(CSSStyles.instance.aboutFeatureContent);
		setLayout(Layout.VERTICAL_LAYOUT);
        
        title   =   addWidget(new LabelWidget(CSSStyles.instance.aboutFeatureTitle));
        // Only the title gets this left offset; the inner icon/detail container is added without
        // one.
        title.setLeft(8);
        
        ContainerWidget container    =   addWidget(new ContainerWidget(CSSStyles.instance.aboutFeatureContent));
        
        container.setLayout(Layout.BASIC_LAYOUT);
        
        // Icon and detail label are kept as fields so the setters can reach them after
        // construction, while the inner container itself is only held by its parent.
        icon    =   container.addWidget(new ImageWidget(CSSStyles.instance.aboutFeatureIcon));
        content =   container.addWidget(new LabelWidget(CSSStyles.instance.aboutFeatureDetail));
	}

    @Override
    protected void viewCreated() {
    }

    @Override
    protected void destroyView() {
    }
    
    /**
     * setTitle
     * @param title
     */
    public void setTitle(MLString title) {
        // A null MLString is passed on as null, so the title text is set to null rather than the
        // call failing on toString().
        setTitle(null == title ? null : title.toString());
    }
    
    /**
     * set title
     * @param title
     */
    public void setTitle(String title) {
        if( null != this.title ) {
            this.title.setText(title);
        }
    }
    
    /**
     * set content
     * @param content
     */
    public void setContent(MLString content) {
        // Same null handling as setTitle: a null MLString clears the detail text instead of
        // throwing.
        setContent(null == content ? null : content.toString());
    }
    
    /**
     * set content
     * @param content
     */
    public void setContent(String content) {
        if( null != this.content ) {
            this.content.setText(content);
        }
    }
    
    /**
     * set icon resource
     * @param resource
     */
    public void setIcon(int resource) {
        if( null != icon ) {
            // The icon is shown by setting the resource as the background image of the style's
            // default state, not as image content.
            icon.getStyle().setBackgroundImageResource(CSSStates.getDefault(), resource);
        }
    }
    
    @Override
    public void destroy() {
        // References are cleared before super.destroy(); the setters' null checks turn any later
        // call into a no-op.
        this.title      =   null;
        this.content    =   null;
        this.icon       =   null;
        
        super.destroy();
    }

}
