/*
 * Defines the constellation widget's design tabs as an array of five DesignPage sections. Each
 * section is filled by an anonymous TabContentBuilder that appends setting panels to the root it
 * is handed. Every panel is built with the TabGroup passed to buildContent, which ties it to the
 * page hosting it. The sections cover the bubble colour, the font, the background, the sign picker
 * and the shape. The two titled sections take their headings from escaped string literals; the
 * others have none.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Creates page structure and content for widgets.
 */
public class ConstellationSettings implements PageProvider {

    /**
     * Creates the pages for the given AppWidget.
     */
    @Override
    public DesignPage[] createPages(Context context, AppWidget widget) {
        // Sections are returned in array order, each tagged with the number passed as its second
        // argument; titled sections also carry a heading.
        return new DesignPage[] {
                DesignPage.createTab(context,
                        0,
                        new DesignPage.TabContentBuilder() {
                            // Bubble colour section: the swatch row comes first, then the picker
                            // panel, then the fill colour item.
                            @Override
                            public void buildContent(ViewGroup root, DesignPage.TabGroup fragment) {
                                // addView appends, so panels are placed in the order they are
                                // listed; reordering these lines reorders the section.
                                root.addView(new BubbleColorSwatches(fragment).createView());
                                // Adding a panel to another section means adding its createView()
                                // result inside that section's buildContent.
                                root.addView(new ColorPickerPanel(fragment).createView());
                                root.addView(new FillColorItem(fragment).createView());
                            }
                        }
                ),
                DesignPage.createTitledTab(context,
                        1,
                        "\u5b57\u4f53",
                        new DesignPage.TabContentBuilder() {
                            // Font section: colour swatches, a colour picker, a colour code panel
                            // and the size item, top to bottom.
                            @Override
                            public void buildContent(ViewGroup root, DesignPage.TabGroup fragment) {
                                // Each build call creates new views from the given host, so every
                                // page gets its own panel instances.
                                root.addView(new FontColorSwatches(fragment).createView());
                                root.addView(new FontColorPickerPanel(fragment).createView());
                                root.addView(new ColorCodePanel(fragment).createView());
                                root.addView(new FontSizeItem(fragment).createView());
                            }
                        }
                ),
                DesignPage.createTitledTab(context,
                        2,
                        "\u80cc\u666f",
                        new DesignPage.TabContentBuilder() {
                            // Both panels receive this section's fragment, so their changes go to
                            // the same page.
                            @Override
                            public void buildContent(ViewGroup root, DesignPage.TabGroup fragment) {
                                // The background section holds only the image page and the corner
                                // radius item.
                                root.addView(new BackgroundImagePage(fragment).createView());
                                root.addView(new RoundRadiusItem(fragment).createView());
                            }
                        }
                ),
                DesignPage.createTab(context,
                        4,
                        new DesignPage.TabContentBuilder() {
                            // This is the only section tied to this widget kind. The sign that
                            // ConstellationPickerItem saves is the name ConstellationViewsFactory
                            // later looks up.
                            @Override
                            public void buildContent(ViewGroup root, DesignPage.TabGroup fragment) {
                                // This section holds a single panel.
                                root.addView(new ConstellationPickerItem(fragment).createView());
                            }
                        }
                ),
                DesignPage.createTab(context,
                        27,
                        new DesignPage.TabContentBuilder() {
                            // Shape section: the toggle first, then the gravity page.
                            @Override
                            public void buildContent(ViewGroup root, DesignPage.TabGroup fragment) {
                                // The toggle view is added before the gravity page, so it precedes
                                // it in this section.
                                root.addView(new ShapeToggleListener(fragment).createView());
                                root.addView(new ShapeGravityPage(fragment).createView());
                            }
                        }
                )
        };
    }
}
