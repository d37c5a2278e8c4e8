/*
 * Fetches an ad slot for one media item. requestAdSlotWithLevel keeps the item and parental level
 * in fields, runs an AdSlotQuery keyed by the trailer result's session and terminal ids and the
 * item's feed type, and returns the query's result. appendFeatureXml builds its request element
 * from those two stored fields.
 */
package portal;

import platform.RegisterBank;

public class AdSlotFeature extends FeatureRequest implements FeatureWriter {
   private MediaItem request;
   private int parentalLevel;

   public AdSlotFeature(String name, RequestConfig config) {
      super(name, config);
   }

   public AdSlot requestAdSlot(TrailerResult result, MediaItem item) throws Exception {
      // Register 13 holds the player's parental level.
      return this.requestAdSlotWithLevel(result, item, RegisterBank.getInstance().getPSR(13));
   }

   public AdSlot requestAdSlotWithLevel(TrailerResult result, MediaItem item, int level) throws Exception {
      this.request = item;
      this.parentalLevel = level;
      AdSlotQuery query = new AdSlotQuery(result.getSessionId(), result.getTerminalId(), item.getFeedType());
      this.execute(query);
      return query.getResult();
   }

   public void appendFeatureXml() {
      this.requestXml.append("<feature type=\"MediaFeed\" typeId=\"28\" action=\"GetAdSlot\">");
      this.requestXml.append("<content ");
      // Reads the item stored by requestAdSlotWithLevel; before any request has run, the field is
      // null and this line throws NullPointerException.
      this.requestXml.append("id=\"").append(this.request.getContentId()).append("\" ");
      this.requestXml.append("parentalLevel=\"").append(this.parentalLevel).append("\"");
      this.requestXml.append("/>");
   }
}
