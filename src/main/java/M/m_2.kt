// androidx.compose.runtime.Composer
package M

/**
 * Has no members; q_2 implements it, and J.n_2.a casts an m_2 back to q_2.
 */
interface m_2
