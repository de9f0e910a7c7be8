/*
 * Declares ParamsX, an empty class with no members or constructor parameters.
 */
package com.evdafen.mouth.ui.mine.hasbuytest

class ParamsX
