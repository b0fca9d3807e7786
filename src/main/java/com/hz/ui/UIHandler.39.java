package com.hz.ui;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Static helpers that refresh widgets looked up by event type, each cast to the type expected for
 * that event.
 */
public class UIHandler {
   private static Vector uiList;

   public static void updateWarUnionMyUnion( UIHandler ui, Country p, boolean flush ) {
      if( ui != null ) {
         // Any exception, including a ClassCastException from a widget of another type, ends the
         // refresh silently at that point. Changes already applied stay in place.
         try {
            GContainer container;
            container = ((GContainer)ui.getGWidgetByEventType( 14106 ));
            if( container != null ) {
               // The shared list container 14106 is hidden on this page. The list pages turn it
               // back on.
               container.setShow( false );
            }
            boolean isUnion;
            // Any leagueid of zero or below counts as having no union.
            isUnion = (p.leagueid > 0);
            container = ((GContainer)ui.getGWidgetByEventType( 14201 ));
            if( container != null ) {
               container.setShow( isUnion );
            }
            container = ((GContainer)ui.getGWidgetByEventType( 14207 ));
            if( container != null ) {
               container.setShow( !isUnion );
            }
            if( isUnion ) {
               GLabel label;
               label = ((GLabel)ui.getGWidgetByEventType( 14203 ));
               if( label != null ) {
                  label.setText( p.unionName );
               }
               GWindow w;
               container = ((GContainer)ui.getGWidgetByEventType( 14215 ));
               w = ui.getGWindowByEventType( 14202 );
               if( w != null && container != null ) {
                  // This runs before the rows are added, and the rows are cloned fresh from
                  // myUnionList on every call.
                  w.takeAway();
                  // The null check sits in the loop condition, so a null myUnionList adds no rows
                  // and only shows the window. Null entries in the list are skipped.
                  for( int i = 0;  p.myUnionList != null && i < p.myUnionList.size();  i ++  ) {
                     if( !Tool.isArrayIndexOutOfBounds(  i, p.myUnionList )) {
                        Country unionCountry;
                        unionCountry = ((Country)p.myUnionList.elementAt( i ));
                        if( unionCountry != null ) {
                           GContainer unionContainer;
                           // Template row 14215 is cloned once per union, and the clone keeps the
                           // Country as its object.
                           unionContainer = ((GContainer)container.getClone());
                           unionContainer.setObj( unionCountry );
                           
                           label = ((GLabel)unionContainer.getJavaChildByEvent( 14216 ));
                           if( label != null ) {
                              label.setText( unionCountry.getUnionInfo3() );
                           }
                           label = ((GLabel)unionContainer.getJavaChildByEvent( 14217 ));
                           if( label != null ) {
                              // Label 14217 (status text) and labels 14218/14219 are shown for
                              // opposite values of isApplyUnion, so each row shows one set or the
                              // other, never both.
                              label.setShow( !unionCountry.isApplyUnion());
                              label.setText( Country.getUnionStatusText( unionCountry.getStatus()) );
                           }
                           label = ((GLabel)unionContainer.getJavaChildByEvent( 14218 ));
                           if( label != null ) {
                              label.setShow( unionCountry.isApplyUnion());
                           }
                           label = ((GLabel)unionContainer.getJavaChildByEvent( 14219 ));
                           if( label != null ) {
                              label.setShow( unionCountry.isApplyUnion());
                           }
                           w.add( unionContainer );
                        }
                     }
                  }
                  w.show();
                  // Focus is set only when none exists, so a selection already made by the user
                  // survives the refresh.
                  if( w.focusWidget == null ) {
                     w.setFirstFocus();
                  }
               }
            }
            else {
               GTextArea sr;
               sr = ((GTextArea)ui.getGWidgetByEventType( 14208 ));
               if( sr != null ) {
                  // The price parts are built by string concatenation, so "黄金" + 100 gives "黄金100"
                  // and "" + 5 gives "5".
                  sr.setText( Utilities.manageString(
                              "您的国家并不属于任何势力。您可以创建自己的势力，或者通过“其它势力”选择一个适合自己的势力加入。（加入势力需要国家等级达到5级或以上）\n"
                              + "\n"
                              + "创建势力需国家国库支付：（国家等级8级或以上）\n"
                              + "%U指令书%U"
                              ,
                              new String[]{
                                     PowerString.makeColorString( "黄金" + 100, 16776960 ) + "  "
                                     + PowerString.makeColorString( "铜币" + 1000000, 12867346 ) + "  "
                                     ,
                                     "" + 5
                              }) );
               }
            }
         } catch( Exception err ) {
         }
      }
   }

   public static void updateWarUnionUI( UIHandler ui, Country p, boolean flush ) {
      if( ui != null ) {
         try {
            int i;
            GContainer container;
            container = ui.getFrameContainer(); 
            // With flush, all four page panels are taken out of the frame, and only the panel or
            // panels for the selected page are put back below. This way a page switch never leaves
            // the previous page's panel in the frame.
            if( flush ) {
               container.remove( ui.getGWidgetByEventType( 14201 ), false );
               container.remove( ui.getGWidgetByEventType( 14207 ), false );
               container.remove( ui.getGWidgetByEventType( 14205 ), false );
               container.remove( ui.getGWidgetByEventType( 14206 ), false );
            }
            
            // The focused tab of window 14101 picks the page, and 14102 is used when that window
            // is missing or nothing in it has focus. A focused widget whose event type is not one
            // of the four cases below adds no panel and refreshes nothing.
            i = 14102;
            GWindow w;
            w = ui.getGWindowByEventType( 14101 );
            if( w != null && w.focusWidget != null ) {
               i = w.focusWidget.getEventType();
            }
            if( w != null ) {
               w.setFocus( w.getJavaChildByEvent( i ));
            }
            
            if( flush ) {
               switch( i ) {
               case 14102:
                  // The own-union page needs both panels, because updateWarUnionMyUnion shows
                  // exactly one of 14201 and 14207 depending on whether the country belongs to a
                  // union.
                  container.add( ui.getGWidgetByEventType( 14201 ));
                  container.add( ui.getGWidgetByEventType( 14207 ));
                  break;
               // Both war pages share panel 14205 and differ only in the list shown: 14103 uses
               // myWarList and 14104 uses warList.
               case 14103:
               case 14104:
                  container.add( ui.getGWidgetByEventType( 14205 ));
                  break;
               case 14105:
                  container.add( ui.getGWidgetByEventType( 14206 ));
                  break;
               }
            }
            switch( i ) {
            case 14102:
               updateWarUnionMyUnion( ui, p, flush );
               break;
            case 14103:
               updateWarUnionWarList( ui, p, p.myWarList, flush );
               break;
            case 14104:
               updateWarUnionWarList( ui, p, p.warList, flush );
               break;
            case 14105:
               updateWarUnionUnionList( ui, p, flush );
               break;
            }
            // The frame is shown again only after a flush has rebuilt its panel set.
            if( flush ) {
               ui.show();
            }
         } catch( Exception err ) {
         }
      }
   }

   /**
    * Fills the fixed row slots of window 14206 from p.unionList by index. Slots past the end of
    * the list get a null object, an empty text and hidden labels. With 5 slots and 3 unions, for
    * example, slots 3 and 4 are blanked.
    */
   public static void updateWarUnionUnionList( UIHandler ui, Country p, boolean flush ) {
      if( ui != null ) {
         try {
            GWindow w;
            GContainer container;
            GLabel label;
            container = ((GContainer)ui.getGWidgetByEventType( 14106 ));
            if( container != null ) {
               container.setShow( true );
            }
            w = ui.getGWindowByEventType( 14206 );
            if( w != null ) {
               if( w.focusWidget == null ) {
                  w.setFirstFocus();
               }
               for( int i = 0;  i < w.getChildNum();  i ++  ) {
                  container = ((GContainer)w.getJavaChild(  i ));
                  if( container != null ) {
                     Country c = null;
                     if( !Tool.isArrayIndexOutOfBounds(  i, p.unionList )) {
                        c = ((Country)p.unionList.elementAt( i ));
                     }
                     container.setObj( c );
                     label = ((GLabel)container.getJavaChildByEvent( 14222 ));
                     if( label != null ) {
                        label.setText( c != null ? c.getUnionInfo2() : "" );
                     }
                     label = ((GLabel)container.getJavaChildByEvent( 14223 ));
                     if( label != null ) {
                        label.setShow( c != null );
                     }
                     label = ((GLabel)container.getJavaChildByEvent( 14224 ));
                     if( label != null ) {
                        label.setShow( c != null );
                     }
                  }
               }
            }
         } catch( Exception err ) {
         }
      }
   }

   /**
    * Shared by both war pages, with the caller choosing the list. Row slots come from window
    * 14205, and each slot i shows list element i.
    */
   public static void updateWarUnionWarList( UIHandler ui, Country p, Vector list, boolean flush ) {
      if( ui != null ) {
         try {
            GWindow w;
            GContainer container;
            GLabel label;
            container = ((GContainer)ui.getGWidgetByEventType( 14106 ));
            if( container != null ) {
               container.setShow( true );
            }
            w = ui.getGWindowByEventType( 14205 );
            if( w != null ) {
               if( w.focusWidget == null ) {
                  w.setFirstFocus();
               }
               for( int i = 0;  i < w.getChildNum();  i ++  ) {
                  container = ((GContainer)w.getJavaChild(  i ));
                  if( container != null ) {
                     Country c = null;
                     if( !Tool.isArrayIndexOutOfBounds(  i, list )) {
                        c = ((Country)list.elementAt( i ));
                     }
                     container.setObj( c );
                     // Every child of a slot is shown only when it has a Country. Slots with no
                     // entry are therefore fully hidden, and their labels keep old text that never
                     // shows.
                     for( int j = 0;  j < container.getChildNum();  j ++  ) {
                        container.getJavaChild( j ).setShow( c != null );
                     }
                     if( c != null ) {
                        label = ((GLabel)container.getJavaChildByEvent( 14211 ));
                        if( label != null ) {
                           label.setText( c.countryName1 );
                        }
                        label = ((GLabel)container.getJavaChildByEvent( 14213 ));
                        if( label != null ) {
                           label.setText( c.countryName2 );
                        }
                        label = ((GLabel)container.getJavaChildByEvent( 14214 ));
                        if( label != null ) {
                           label.setText( c.countryFightTime );
                        }
                     }
                  }
               }
            }
         } catch( Exception err ) {
         }
      }
   }

 
   /**
    * This overload only raises world event flag 2 and touches no widget.
    */
   public static void updateWorldIconPoint()
   {
      GameCanvas.setWorldEventFlag( 2, true );
   }

   /**
    * All conditions are read first and then applied to the matching widgets. Nothing changes when
    * there is no local player.
    */
   public static void updateWorldIconPoint( UIHandler ui )
   {
      if( ui != null ) {
         try {
            Player p;
            GWidget gw;
            p = GameWorld.myPlayer;
            if( p != null ) {
               boolean inTeam;
               boolean repair;
               boolean carnival;
               boolean freeRPGProgress;
               boolean lifeSkillProgress;
               boolean petProgress;
               boolean showWorldRpgStartBtn;
               boolean shopMode;
               boolean showSrpiteGuide;
               boolean showDrawCardIcon;
               boolean showSpriteExp;
               boolean showWoVip;
               boolean showLoginLotteryDraw;
               boolean isChargeActivity;
               boolean isShowFormation;
               boolean isWoAddReward;
               boolean isWoAddActivity;
               boolean isShowWorldShop;
               inTeam = p.isPlayerTeam();
               repair = p.bag.isDestroyEquip( false );
               carnival = p.isTabStatus(  8192 );
               freeRPGProgress = p.isTabStatus(  16384 );
               lifeSkillProgress = p.isTabStatus(  32768 );
               // This is true if any one of the three player conditions holds.
               petProgress = p.isPower() || p.isHasCountrypower() || p.playerTurnMonster != null;
               showWorldRpgStartBtn = GameWorld.isShowPlayerEvent();
               shopMode = p.isShopMode();
               showSrpiteGuide = GameWorld.isShowSrpiteGuide();
               showDrawCardIcon = GameWorld.isShowSrpiteGuideGlint();
               showSpriteExp = GameWorld.isShowOnLineReward();
               showWoVip = GameWorld.isShowOnLineRewardPro();
               showLoginLotteryDraw = GameWorld.isShowLoginLotteryDraw();
               isChargeActivity = GameWorld.isShowisChargeActivity();
               isShowFormation = GameWorld.isShowFormation();
               isWoAddReward = GameWorld.isShowisWoAddReward();
               isWoAddActivity = GameWorld.isShowisWoAddActivity();
               isShowWorldShop = GameWorld.isShowWorldShop();
               gw = ui.getGWidgetByEventType(  11284 );
               if( gw != null ) {
                  gw.setShow( petProgress );
               }
               gw = ui.getGWidgetByEventType(  938 );
               if( gw != null ) {
                  gw.setShow( inTeam );
               }
               gw = ui.getGWidgetByEventType(  937 );
               if( gw != null ) {
                  gw.setShow( repair );
               }
               gw = ui.getGWidgetByEventType(  936 );
               if( gw != null ) {
                  gw.setShow( carnival );
               }
               gw = ui.getGWidgetByEventType(  935 );
               if( gw != null ) {
                  gw.setShow( freeRPGProgress );
               }
               gw = ui.getGWidgetByEventType(  941 );
               if( gw != null ) {
                  gw.setShow( showWorldRpgStartBtn );
               }
               gw = ui.getGWidgetByEventType(  942 );
               if( gw != null ) {
                  gw.setShow( lifeSkillProgress );
               }
               // Widgets 11224, 11236 and 11235 all follow shop mode together.
               gw = ui.getGWidgetByEventType(  11224 );
               if( gw != null ) {
                  gw.setShow( shopMode );
               }
               gw = ui.getGWidgetByEventType(  11236 );
               if( gw != null ) {
                  gw.setShow(  shopMode );
               }
               gw = ui.getGWidgetByEventType(  11235 );
               if( gw != null ) {
                  gw.setShow(  shopMode );
               }
               gw = ui.getGWidgetByEventType(  11319 );
               if( gw != null ) {
                  gw.setShow(  GameWorld.TAG_IS_AUTO_FIGHT_FLAG );
               }
               gw = ui.getGWidgetByEventType(  11318 );
               if( gw != null ) {
                  gw.setShow( showSrpiteGuide );
               }
               gw = ui.getGWidgetByEventType(  11347 );
               if( gw != null ) {
                  gw.setShow( showDrawCardIcon );
               }
               gw = ui.getGWidgetByEventType(  11344 );
               if( gw != null ) {
                  gw.setShow( showLoginLotteryDraw );
               }
               gw = ui.getGWidgetByEventType(  11348 );
               if( gw != null ) {
                  gw.setShow( showSpriteExp );
               }
               gw = ui.getGWidgetByEventType(  11349 );
               if( gw != null ) {
                  gw.setShow( showWoVip );
               }
               gw = ui.getGWidgetByEventType(  11321 );
               if( gw != null ) {
                  gw.setShow( isShowWorldShop );
               }
               GIcon gi;
               gi = (GIcon)ui.getGWidgetByEventType(  11323 );
               if( gi != null ) {
                  gi.setIconData( GameView.levelSet, GameWorld.doGetLevelImageSetIndex(  false, (byte)0 ), 0, 3 );
               }
               // Widgets 11325, 54 and 11366 are always hidden here, whatever the player state.
               gw = ui.getGWidgetByEventType( 11325 );
               if( gw != null ) {
                  gw.setShow(false);
               }
               gw = ui.getGWidgetByEventType(  51 );
               if( gw != null ) {
                  gw.setShow(  GameCanvas.isshowgamead );
               }
               gw = ui.getGWidgetByEventType(  11353 );
               if( gw != null ) {
                  gw.setShow( isChargeActivity );
               }
               gw = ui.getGWidgetByEventType(  11355 );
               if( gw != null ) {
                  gw.setShow( isShowFormation );
               }
               gw = ui.getGWidgetByEventType(  11358 );
               if( gw != null ) {
                  gw.setShow( isWoAddReward );
               }
               gw = ui.getGWidgetByEventType(  11359 );
               if( gw != null ) {
                  gw.setShow( isWoAddActivity );
               }
               gw = ui.getGWidgetByEventType(  54 );
               if( gw != null ) {
                  gw.setShow(false);
               }
               gw = ui.getGWidgetByEventType(  11366 );
               if( gw != null ) {
                  gw.setShow(false);
               }
               gw = ui.getGWidgetByEventType(  11367 );
               if( gw != null ) {
                  gw.setShow( CostReward.isCostRewardOPen );
               }
            }
         } catch( Exception err ) {
         }
      }
   }
  
   /**
    * World painting is forced unless some handler in uiList has frame system type 1, and the first
    * such handler ends the scan. An empty list leaves it forced. This method has no try block, so
    * uiList must be non-null here.
    */
   private static void updateWorldPaint()
   {
      GameView.forcePaintWorld = true;
      for( int i = 0;  i < uiList.size();  i ++  ) {
         UIHandler ui = ((UIHandler)uiList.elementAt(  i ));
         if( ui != null && ui.getFrameSystemType() == 1 ) {
            GameView.forcePaintWorld = false;
            return;
         }
      }
   }

    /**
     * This only raises world event flag 4 and updates no widget directly.
     */
    public static void updateWorldPlayerInfoUI()
    {
    	GameCanvas.setWorldEventFlag(4, true);
    }

}
