/*
 * Checks CommandSequence parsing and execution on a real emulated camera's parameters. Tokens are
 * separated by semicolons as key=value, and a value written [?name] is looked up in the map passed
 * to execute.
 */
package com.evbeto.android.corecamera.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandSequenceTest {

    @Test
    public void literalAndReferencedValuesAreSetAndMalformedTokensDropped() {
        CameraBridge camera = LegacyCameraWrapper.wrap(LegacyCameraWrapper.open(0));
        CameraParameters parameters = camera.getParameters();
        // Five tokens, three kept: "broken" has no '=' and "a=b=c" has two, while "x=[?none]" is
        // kept although its reference won't resolve.
        CommandSequence sequence = new CommandSequence("zsl=on;focus-position=[?fp];x=[?none];broken;a=b=c");
        assertEquals(3, sequence.size());

        // "fp" resolves to "42"; "none" is absent from the map, so x stays unset.
        sequence.execute(parameters, Map.of("fp", "42"));

        assertEquals("on", parameters.getParameter("zsl"));
        assertEquals("42", parameters.getParameter("focus-position"));
        assertNull(parameters.getParameter("x"));
        assertNull(parameters.getParameter("a"));
        camera.release();
    }
}
