/*
 * Shared ViewModel base type for login view models.
 */
package com.daldero.library.login.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseLoginViewModel : ViewModel()
