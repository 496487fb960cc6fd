/*
 * Carries the settings and content of one page element as plain fields: texts, colours, layout
 * numbers, flags and several item lists, with no logic beyond getters and setters. Any field never
 * set stays null (strings, lists, customContent) or 0 and false, so a reader must null-check a
 * list before iterating it. List setters keep the caller's ArrayList itself and getters return
 * that same object, so adding to or clearing a list through either side changes what the element
 * holds. Which lists and settings are filled for a given elementName is decided by whoever builds
 * the element, not here.
 */
package com.almebex.shopaccinostorelib.model;

import com.almebex.shopaccinostorelib.updatedCodes.models.ProductUpsellElement;

import java.util.ArrayList;

/**
 * One element of the home page (or of a product page's elements): its type, texts, colours,
 * layout settings and the items it shows.
 */
public class HomeElement {
    /**
     * Stored as given; this class checks no allowed set of alignment values.
     */
    private String textAlignment;
    private String buttonLinkURL;
    private String heading;
    private String backgroundColor;
    /**
     * categoryId, pageSlug and productId are separate strings; any of them may be set alongside
     * buttonLinkURL, and nothing here picks one over another.
     */
    private String categoryId;
    private String pageSlug;
    private String productId;
    /**
     * Defaults to 0 when never set, so code that divides a width by this count must guard against
     * 0.
     */
    private int elementsInRow;
    private String content;
    private String backgroundImageUrl;
    private boolean vertical;
    private String description;
    /**
     * A double kept as given with no range check; it reads 0.0 when unset.
     */
    private double imageRatio;
    private String textSize;
    private String viewAllButtonText;
    private String elementName;
    /**
     * Four lists here (sliders, testimonials, text columns with images and logos) all hold Masters
     * items; the field, not the item type, tells them apart, and each keeps its own list.
     */
    private ArrayList<Masters> sliderList;
    private boolean itemVertical;
    private boolean viewAllButtonAvailable;
    private String imageUrl;
    private ArrayList<ImageWithText> imageWithTextArrayList;
    /**
     * Kept as the int it was set to; no clamping to a range is done here.
     */
    private int overlayOpacity;
    private ArrayList<Masters> testimonialList;
    /**
     * Products for this element, held as NewProduct objects; null until setProductList is called.
     */
    private ArrayList<NewProduct> productList;
    private String textColor;
    private ArrayList<Masters> textColumnsWithImages;
    /**
     * An int stored as given; this class maps it to no named style.
     */
    private int imageStyle;
    private String headingDescription;
    /**
     * Reads 0 when never set, so a 0 here cannot tell an unset limit from a real one.
     */
    private int maxHeight;
    private ArrayList<Category> categoryList;
    /**
     * Read back through isHasVideo; it is separate from isVideoVertical and from the vertical
     * flags.
     */
    private boolean hasVideo;
    private String overlayColor;
    private ArrayList<Masters> logosList;
    /**
     * Upsell entries use ProductUpsellElement from another package, unlike the other lists, which
     * use types of this package.
     */
    private ArrayList<ProductUpsellElement> productUpsellElementArrayList;
    private String viewPosition;
    /**
     * A single object rather than a list; it stays null until setCustomContent is called.
     */
    private CustomContent customContent;
    private ArrayList<HomeCoupons> homeCouponsArrayList;
    /**
     * An int, while vertical and itemVertical are booleans, so it is kept and read separately from
     * them.
     */
    private int isVideoVertical;
    private ArrayList<ShopTheLookMain> shopTheLookMainArrayList;
    /**
     * Kept as a bare int; this class fixes no unit for the delay.
     */
    private int slideTimeDelay;
    /**
     * A second Category list, separate from categoryList: setting one leaves the other as it was.
     */
    private ArrayList<Category> topNavigationCategories;

    public String getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(String textAlignment) {
        this.textAlignment = textAlignment;
    }

    public String getButtonLinkURL() {
        return buttonLinkURL;
    }

    public void setButtonLinkURL(String buttonLinkURL) {
        this.buttonLinkURL = buttonLinkURL;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPageSlug() {
        return pageSlug;
    }

    public void setPageSlug(String pageSlug) {
        this.pageSlug = pageSlug;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getElementsInRow() {
        return elementsInRow;
    }

    public void setElementsInRow(int elementsInRow) {
        this.elementsInRow = elementsInRow;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getImageRatio() {
        return imageRatio;
    }

    public void setImageRatio(double imageRatio) {
        this.imageRatio = imageRatio;
    }

    public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    public String getViewAllButtonText() {
        return viewAllButtonText;
    }

    public void setViewAllButtonText(String viewAllButtonText) {
        this.viewAllButtonText = viewAllButtonText;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    /**
     * Returns the stored list itself, or null if no list was ever set.
     */
    public ArrayList<Masters> getSliderList() {
        return sliderList;
    }

    public void setSliderList(ArrayList<Masters> sliderList) {
        this.sliderList = sliderList;
    }

    public boolean isItemVertical() {
        return itemVertical;
    }

    public void setItemVertical(boolean itemVertical) {
        this.itemVertical = itemVertical;
    }

    public boolean isViewAllButtonAvailable() {
        return viewAllButtonAvailable;
    }

    public void setViewAllButtonAvailable(boolean viewAllButtonAvailable) {
        this.viewAllButtonAvailable = viewAllButtonAvailable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<ImageWithText> getImageWithTextArrayList() {
        return imageWithTextArrayList;
    }

    public void setImageWithTextArrayList(ArrayList<ImageWithText> imageWithTextArrayList) {
        this.imageWithTextArrayList = imageWithTextArrayList;
    }

    public int getOverlayOpacity() {
        return overlayOpacity;
    }

    public void setOverlayOpacity(int overlayOpacity) {
        this.overlayOpacity = overlayOpacity;
    }

    public ArrayList<Masters> getTestimonialList() {
        return testimonialList;
    }

    public void setTestimonialList(ArrayList<Masters> testimonialList) {
        this.testimonialList = testimonialList;
    }

    /**
     * The same list object passed to setProductList, so changes made to it by the caller show
     * here.
     */
    public ArrayList<NewProduct> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<NewProduct> productList) {
        this.productList = productList;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public ArrayList<Masters> getTextColumnsWithImages() {
        return textColumnsWithImages;
    }

    public void setTextColumnsWithImages(ArrayList<Masters> textColumnsWithImages) {
        this.textColumnsWithImages = textColumnsWithImages;
    }

    public int getImageStyle() {
        return imageStyle;
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    public String getHeadingDescription() {
        return headingDescription;
    }

    public void setHeadingDescription(String headingDescription) {
        this.headingDescription = headingDescription;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public ArrayList<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setOverlayColor(String overlayColor) {
        this.overlayColor = overlayColor;
    }

    public ArrayList<Masters> getLogosList() {
        return logosList;
    }

    public void setLogosList(ArrayList<Masters> logosList) {
        this.logosList = logosList;
    }

    public ArrayList<ProductUpsellElement> getProductUpsellElementArrayList() {
        return productUpsellElementArrayList;
    }

    public void setProductUpsellElementArrayList(ArrayList<ProductUpsellElement> productUpsellElementArrayList) {
        this.productUpsellElementArrayList = productUpsellElementArrayList;
    }

    public String getViewPosition() {
        return viewPosition;
    }

    public void setViewPosition(String viewPosition) {
        this.viewPosition = viewPosition;
    }

    public void setCustomContent(CustomContent customContent) {
        this.customContent = customContent;
    }

    public void setHomeCouponsArrayList(ArrayList<HomeCoupons> homeCouponsArrayList) {
        this.homeCouponsArrayList = homeCouponsArrayList;
    }

    public void setIsVideoVertical(int isVideoVertical) {
        this.isVideoVertical = isVideoVertical;
    }

    public void setShopTheLookMainArrayList(ArrayList<ShopTheLookMain> shopTheLookMainArrayList) {
        this.shopTheLookMainArrayList = shopTheLookMainArrayList;
    }

    public void setSlideTimeDelay(int slideTimeDelay) {
        this.slideTimeDelay = slideTimeDelay;
    }

    public void setTopNavigationCategories(ArrayList<Category> topNavigationCategories) {
        this.topNavigationCategories = topNavigationCategories;
    }

    /**
     * Returns false when setHasVideo was never called.
     */
    public boolean isHasVideo() {
        return hasVideo;
    }

    /**
     * May be null, as no default object is created.
     */
    public CustomContent getCustomContent() {
        return customContent;
    }

    public ArrayList<HomeCoupons> getHomeCouponsArrayList() {
        return homeCouponsArrayList;
    }

    public ArrayList<ShopTheLookMain> getShopTheLookMainArrayList() {
        return shopTheLookMainArrayList;
    }

    public int getSlideTimeDelay() {
        return slideTimeDelay;
    }

    public ArrayList<Category> getTopNavigationCategories() {
        return topNavigationCategories;
    }
}
