/*
 * Checks that CProvider sorts by description ignoring case, prints as its description, and
 * compares greater than null.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import shared.MobileVoip.UserControl.CProvider;

public class ProviderListTest
{
	private static CProvider provider(String description)
	{
		CProvider provider = new CProvider();
		provider.sDescription = description;
		return provider;
	}

	@Test
	public void providersSortByDescriptionIgnoringCaseAndShowIt()
	{
		List<CProvider> providers = new ArrayList<CProvider>(
				List.of(provider("beta"), provider("Gamma"), provider("alpha"), provider("Beta2")));
		Collections.sort(providers);
		// Beta2 follows beta because, ignoring case, beta is a prefix of Beta2; Gamma comes last
		// even with its capital letter.
		assertEquals("[alpha, beta, Beta2, Gamma]", providers.toString());

		assertEquals(1, provider("alpha").compareTo(null));
	}
}
