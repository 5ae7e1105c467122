/*
 * Holds one news entry: a title, a summary, two address strings (link and url) and an image, each
 * with a getter and setter. It also has a public read flag that the link click listeners set when
 * they open the url.
 */
package vn.melvetro.test;

import android.graphics.Bitmap;

public final class NewsItem {

  /**
   * Starts false; nothing in this class resets it after a listener sets it.
   */
  public boolean read = false;
  
  private Bitmap  image;
  private String  title;  
  private String  summary;
  private String  link;  
  private String  url;
      
  public final String getTitle(){
    return title;
  }  
  
  public final void setImage(Bitmap b){
    this.image = b;
  }
  
  public final void setTitle(String value){
    this.title = value;
  }  
  
  public final String getSummary(){
	    return summary;
  }  
	  
  public final void setSummary(String value){
	    this.summary = value;
  }  
  
  public final String getLink(){
	    return link;
}  

  public final void setLink(String value){
    this.link = value;

  }
  
  public final Bitmap getImage(){
    return image;
  }    
  
  public final void setUrl(String value){
    this.url = value;
  }  
  
  public final String getUrl(){
    return url;
  }
      
}
