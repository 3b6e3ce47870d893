/*
 * Keeps one static slot per ad network class and fans Activity lifecycle calls out to them:
 * startNetworks, pauseNetworks and destroyNetworks each visit every non-null slot in the same
 * fixed order. As an AdFallbackListener it moves a static fallback index forward each time a
 * placeholder view asks for the next network. It then searches indices up to maxFallbackIndex, and
 * if a network is found it marks it active with this chain as listener and swaps the placeholder
 * for the network's inflated layout. All state is static, so every instance shares one index and
 * one set of networks.
 */
package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.view.View;

public final class AdFallbackChain implements AdFallbackListener
{
	private static final boolean testMode = false;
	private static final boolean verbose = false;
	
	/**
	 * Every slot starts null. Within this class only leadBoltNetwork is ever assigned, created on
	 * first pick in loadNextFallbackNetwork, and the lifecycle walks below skip whichever slots
	 * are still null.
	 */
	private static FirstAdNetwork firstNetwork;
	private static SecondAdNetwork secondNetwork;
	private static ThirdAdNetwork thirdNetwork;
	private static DisabledAdNetwork disabledNetwork;
	private static FourthAdNetwork fourthNetwork;
	private static LeadBoltAdNetwork leadBoltNetwork;
	private static NoOpSwipeHandler eighthNetwork;
	private static DisabledTertiaryAdNetwork disabledTertiaryNetwork;
	private static FifthAdNetwork fifthNetwork;
	private static DisabledQuaternaryAdNetwork disabledQuaternaryNetwork;
	private static SixthAdNetwork sixthNetwork;
	private static DisabledSecondaryAdNetwork disabledSecondaryNetwork;
	private static DisabledBackupAdNetwork disabledBackupNetwork;
	private static SeventhAdNetwork seventhNetwork;
	
	/**
	 * Shared chain position: it is 0 at start and after resetFallbackIndex, and rises by one for
	 * each loadNextFallbackNetwork call that has a view, with no upper cap. Once it reaches
	 * maxFallbackIndex the search loop no longer runs; for example, at 9 the next call makes i 10,
	 * which already fails i <= 9.
	 */
	private static int fallbackIndex;
	/**
	 * With testMode false this is max(0, 9) = 9, and with it true max(1, 9) is still 9, so the
	 * search never looks past index 9.
	 */
	private static final int maxFallbackIndex = Math.max(testMode ? 1 : 0, 9);
	
	private static int slotC = -1;
	private static int slotD = -1;
	private static int slotE = -1;
	private static int slotF = -1;
	private static int slotG = -1;
	private static int slotH = 0;
	private static int slotI = -1;
	private static int slotJ = -1;
	private static int slotK = -1;
	private static int slotL = -1;
	private static int slotM = -1;
	private static int slotN = -1;
	private static int slotO = -1;
	private static int slotP = -1;
	private static int slotQ = -1;
	private static int slotR = -1;
	private static int slotS = -1;
	private static int slotT = -1;
	private static int slotU = -1;
	private static int slotV = -1;
	private static int slotW = -1;
	private static int slotX = -1;
	private static int slotY = -1;
	private static int slotZ = -1;
	private static int slotCapA = -1;
	private static int slotCapB = -1;
	private static int slotCapC = -1;
	private static int slotCapD = -1;
	
	private static boolean initialized = false;
	
	static void prepareNetworks()
	{
    }
    
    /**
     * Calls start on each non-null slot in declaration order; with no networks assigned it does
     * nothing.
     */
    static void startNetworks(Activity activity)
	{
		if (firstNetwork != null)
		{
			firstNetwork.start(activity);
		}
		
		if (secondNetwork != null)
		{
			secondNetwork.start(activity);
		}
		
		if (thirdNetwork != null)
		{
			thirdNetwork.start(activity);
		}
		
		if (disabledNetwork != null)
		{
			disabledNetwork.start(activity);
		}
		
		if (fourthNetwork != null)
		{
			fourthNetwork.start(activity);
		}
		
		if (leadBoltNetwork != null)
		{
			leadBoltNetwork.start(activity);
		}
		
		if (eighthNetwork != null)
		{
			eighthNetwork.start(activity);
		}
		
		if (disabledTertiaryNetwork != null)
		{
			disabledTertiaryNetwork.start(activity);
		}
		
		if (fifthNetwork != null)
		{
			fifthNetwork.start(activity);
		}
		
		if (disabledQuaternaryNetwork != null)
		{
			disabledQuaternaryNetwork.start(activity);
		}
		
		if (sixthNetwork != null)
		{
			sixthNetwork.start(activity);
		}
		
		if (disabledSecondaryNetwork != null)
		{
			disabledSecondaryNetwork.start(activity);
		}
		
		if (disabledBackupNetwork != null)
		{
			disabledBackupNetwork.start(activity);
		}
		
		if (seventhNetwork != null)
		{
			seventhNetwork.start(activity);
		}
	}
	
	/**
	 * Uses the same order and null checks as startNetworks; the slots keep their references after
	 * destroy.
	 */
	static void destroyNetworks(Activity activity)
	{
		if (firstNetwork != null)
		{
			firstNetwork.destroy(activity);
		}
		
		if (secondNetwork != null)
		{
			secondNetwork.destroy(activity);
		}
		
		if (thirdNetwork != null)
		{
			thirdNetwork.destroy(activity);
		}
		
		if (disabledNetwork != null)
		{
			disabledNetwork.destroy(activity);
		}
		
		if (fourthNetwork != null)
		{
			fourthNetwork.destroy(activity);
		}
		
		if (leadBoltNetwork != null)
		{
			leadBoltNetwork.destroy(activity);
		}
		
		if (eighthNetwork != null)
		{
			eighthNetwork.destroy(activity);
		}
		
		if (disabledTertiaryNetwork != null)
		{
			disabledTertiaryNetwork.destroy(activity);
		}
		
		if (fifthNetwork != null)
		{
			fifthNetwork.destroy(activity);
		}
		
		if (disabledQuaternaryNetwork != null)
		{
			disabledQuaternaryNetwork.destroy(activity);
		}
		
		if (sixthNetwork != null)
		{
			sixthNetwork.destroy(activity);
		}
		
		if (disabledSecondaryNetwork != null)
		{
			disabledSecondaryNetwork.destroy(activity);
		}
		
		if (disabledBackupNetwork != null)
		{
			disabledBackupNetwork.destroy(activity);
		}
		
		if (seventhNetwork != null)
		{
			seventhNetwork.destroy(activity);
		}
	}
	
	/**
	 * Pauses each non-null slot in the same order as startNetworks and destroyNetworks.
	 */
	static void pauseNetworks(Activity activity)
	{
		if (firstNetwork != null)
		{
			firstNetwork.pause(activity);
		}
		
		if (secondNetwork != null)
		{
			secondNetwork.pause(activity);
		}
		
		if (thirdNetwork != null)
		{
			thirdNetwork.pause(activity);
		}
		
		if (disabledNetwork != null)
		{
			disabledNetwork.pause(activity);
		}
		
		if (fourthNetwork != null)
		{
			fourthNetwork.pause(activity);
		}
		
		if (leadBoltNetwork != null)
		{
			leadBoltNetwork.pause(activity);
		}
		
		if (eighthNetwork != null)
		{
			eighthNetwork.pause(activity);
		}
		
		if (disabledTertiaryNetwork != null)
		{
			disabledTertiaryNetwork.pause(activity);
		}
		
		if (fifthNetwork != null)
		{
			fifthNetwork.pause(activity);
		}
		
		if (disabledQuaternaryNetwork != null)
		{
			disabledQuaternaryNetwork.pause(activity);
		}
		
		if (sixthNetwork != null)
		{
			sixthNetwork.pause(activity);
		}
		
		if (disabledSecondaryNetwork != null)
		{
			disabledSecondaryNetwork.pause(activity);
		}
		
		if (disabledBackupNetwork != null)
		{
			disabledBackupNetwork.pause(activity);
		}
		
		if (seventhNetwork != null)
		{
			seventhNetwork.pause(activity);
		}
	}
	
	/**
	 * Copies each non-null slot into a local and calls nothing on it, so it reads state but never
	 * changes it.
	 */
	static void verifyNetworks()
	{
		if (firstNetwork != null)
		{
			FirstAdNetwork network = firstNetwork;
		}
		
		if (secondNetwork != null)
		{
			SecondAdNetwork network = secondNetwork;
		}
		
		if (thirdNetwork != null)
		{
			ThirdAdNetwork network = thirdNetwork;
		}
		
		if (disabledNetwork != null)
		{
			DisabledAdNetwork network = disabledNetwork;
		}
		
		if (fourthNetwork != null)
		{
			FourthAdNetwork network = fourthNetwork;
		}
		
		if (leadBoltNetwork != null)
		{
			LeadBoltAdNetwork network = leadBoltNetwork;
		}
		
		if (eighthNetwork != null)
		{
			NoOpSwipeHandler network = eighthNetwork;
		}
		
		if (disabledTertiaryNetwork != null)
		{
			DisabledTertiaryAdNetwork network = disabledTertiaryNetwork;
		}
		
		if (fifthNetwork != null)
		{
			FifthAdNetwork network = fifthNetwork;
		}
		
		if (disabledQuaternaryNetwork != null)
		{
			DisabledQuaternaryAdNetwork network = disabledQuaternaryNetwork;
		}
		
		if (sixthNetwork != null)
		{
			SixthAdNetwork network = sixthNetwork;
		}
		
		if (disabledSecondaryNetwork != null)
		{
			DisabledSecondaryAdNetwork network = disabledSecondaryNetwork;
		}
		
		if (disabledBackupNetwork != null)
		{
			DisabledBackupAdNetwork network = disabledBackupNetwork;
		}
		
		if (seventhNetwork != null)
		{
			SeventhAdNetwork network = seventhNetwork;
		}
	}
	
	/**
	 * Same walk as verifyNetworks: each non-null slot is read into a local and no method is called
	 * on it.
	 */
	static void refreshNetworks()
	{
		if (firstNetwork != null)
		{
			FirstAdNetwork network = firstNetwork;
		}
		
		if (secondNetwork != null)
		{
			SecondAdNetwork network = secondNetwork;
		}
		
		if (thirdNetwork != null)
		{
			ThirdAdNetwork network = thirdNetwork;
		}
		
		if (disabledNetwork != null)
		{
			DisabledAdNetwork network = disabledNetwork;
		}
		
		if (fourthNetwork != null)
		{
			FourthAdNetwork network = fourthNetwork;
		}
		
		if (leadBoltNetwork != null)
		{
			LeadBoltAdNetwork network = leadBoltNetwork;
		}
		
		if (eighthNetwork != null)
		{
			NoOpSwipeHandler network = eighthNetwork;
		}
		
		if (disabledTertiaryNetwork != null)
		{
			DisabledTertiaryAdNetwork network = disabledTertiaryNetwork;
		}
		
		if (fifthNetwork != null)
		{
			FifthAdNetwork network = fifthNetwork;
		}
		
		if (disabledQuaternaryNetwork != null)
		{
			DisabledQuaternaryAdNetwork network = disabledQuaternaryNetwork;
		}
		
		if (sixthNetwork != null)
		{
			SixthAdNetwork network = sixthNetwork;
		}
		
		if (disabledSecondaryNetwork != null)
		{
			DisabledSecondaryAdNetwork network = disabledSecondaryNetwork;
		}
		
		if (disabledBackupNetwork != null)
		{
			DisabledBackupAdNetwork network = disabledBackupNetwork;
		}
		
		if (seventhNetwork != null)
		{
			SeventhAdNetwork network = seventhNetwork;
		}
	}
	
	@Override
	public final void resetFallbackIndex()
	{
		// After this, the next loadNextFallbackNetwork call searches from index 1, because it
		// increments before searching.
		fallbackIndex = 0;
	}
	
	@Override
	public final void loadNextFallbackNetwork(Activity activity, View view)
	{
		// A null view skips everything, including the index increment, so the chain only advances
		// when there is a placeholder to replace.
		if (view != null)
		{
			// The index moves before the search, so each call starts one past the previous call's
			// position even if that earlier search found nothing.
			int i = fallbackIndex + 1;
			fallbackIndex = i;
			
			// Only LeadBolt can be picked, and only in test mode at index -1.
			AdNetwork network = null;
			// Trace from fallbackIndex 0: i runs 1 through 9, and because testMode is false no
			// iteration can match, so network stays null and both blocks below are skipped.
			for (; i <= maxFallbackIndex; i++)
			{
				if (testMode && i == -1)
				{
					// Created once and kept in the static slot, so later picks reuse the same
					// instance and the lifecycle walks above reach it.
					if (leadBoltNetwork == null)
					{
						leadBoltNetwork = new LeadBoltAdNetwork();
					}
					network = leadBoltNetwork;
					
					break;
				}
			}
			
			if (network != null)
			{
				// Setting listener and active before the swap means both are already in place when
				// bindView runs on the inflated view.
				network.listener = this;
				network.active = true;
			}
			
			if (network != null)
			{
				// The placeholder is swapped for the network's layout;
				// bindView is skipped if the swap yields no view.
				View adView = ViewSwapper.swapWithInflated(view, network.getLayoutId());
				if (adView != null)
				{
					network.bindView(activity, adView);
				}
			}
		}
	}
}
